/*
 * Binds a category row's CategoryName text view to its view holder field: inject finds it in
 * source as a required view, and reset sets the reference back to null.
 */
package com.garnevia.babygo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class AllCategoryAdapter$AllCategoryItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AllCategoryAdapter.AllCategoryItemViewHolder target, Object source) {
    View view;
        view = finder.findRequiredView(source, R.id.CategoryName, "field 'CategoryName'");
    target.CategoryName = (TextView) view;
  }

  public static void reset(AllCategoryAdapter.AllCategoryItemViewHolder target) {
    target.CategoryName = null;
  }
}
