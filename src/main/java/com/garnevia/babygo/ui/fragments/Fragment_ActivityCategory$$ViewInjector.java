package com.garnevia.babygo.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

/**
 * Binds NearRecycler and EmptyView by id for ButterKnife.inject. findRequiredView fails if the
 * inflated layout lacks either id.
 */
public class Fragment_ActivityCategory$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Fragment_ActivityCategory target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.NearRecycler, "field 'NearRecycler'");
    target.NearRecycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.EmptyView, "field 'EmptyView'");
    target.EmptyView = (LinearLayout) view;
  }

  /**
   * Used by ButterKnife.reset to drop both view references.
   */
  public static void reset(Fragment_ActivityCategory target) {
    target.NearRecycler = null;
    target.EmptyView = null;
  }
}
