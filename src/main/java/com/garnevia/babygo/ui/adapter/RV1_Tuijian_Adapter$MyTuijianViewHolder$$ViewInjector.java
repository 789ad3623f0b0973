/*
 * Connects the ten view fields of RV1_Tuijian_Adapter's row holder to the views of one row, and
 * clears them again: inject runs when a holder is built, and reset drops the references.
 */
package com.garnevia.babygo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class RV1_Tuijian_Adapter$MyTuijianViewHolder$$ViewInjector {
  /**
   * Each lookup searches source for the id and, through ButterKnife's Finder, fails with the
   * quoted field description when the view is missing. The cast then assumes the layout declares
   * that id with a matching widget type; otherwise a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final RV1_Tuijian_Adapter.MyTuijianViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_rv, "field 'ivItemRv'");
    target.ivItemRv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_rv, "field 'tvTitleRv'");
    target.tvTitleRv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_rv, "field 'tvPriceRv'");
    target.tvPriceRv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance_rv, "field 'tvDistanceRv'");
    target.tvDistanceRv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_distance_rv, "field 'ivDistanceRv'");
    target.ivDistanceRv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.peopleNum, "field 'peopleNum'");
    target.peopleNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.interviewStatus, "field 'interviewStatus'");
    target.interviewStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ActivityType1, "field 'ActivityType1'");
    target.ActivityType1 = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ActivityType2, "field 'ActivityType2'");
    target.ActivityType2 = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ItemAll, "field 'ItemAll'");
    target.ItemAll = (android.widget.LinearLayout) view;
  }

  /**
   * Sets all ten fields to null, undoing every assignment made by inject, so the holder no longer
   * points at the row's views.
   */
  public static void reset(RV1_Tuijian_Adapter.MyTuijianViewHolder target) {
    target.ivItemRv = null;
    target.tvTitleRv = null;
    target.tvPriceRv = null;
    target.tvDistanceRv = null;
    target.ivDistanceRv = null;
    target.peopleNum = null;
    target.interviewStatus = null;
    target.ActivityType1 = null;
    target.ActivityType2 = null;
    target.ItemAll = null;
  }
}
