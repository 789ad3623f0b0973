/*
 * Binds NearActivity's RecyclerView field to the view with id NearRecycler through the Finder, and
 * reset sets that field back to null.
 */
package com.garnevia.babygo.ui.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class NearActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NearActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.NearRecycler, "field 'NearRecycler'");
    target.NearRecycler = (RecyclerView) view;
  }

  public static void reset(NearActivity target) {
    target.NearRecycler = null;
  }
}
