/*
 * Connects a NearViewHolder to its row layout: inject finds nine layout ids in source through the
 * ButterKnife finder and casts each into its holder field, one a LinearLayout and the rest image
 * and text views, and reset sets all nine back to null. ButterKnife.inject in the holder's
 * constructor triggers it, so the fields are filled by the time NearAdapter binds a row.
 */
package com.garnevia.babygo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class NearAdapter$NearViewHolder$$ViewInjector {
  /**
   * findRequiredView throws, naming the quoted field, if an id is missing; a mismatched widget
   * type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final NearAdapter.NearViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nearIcon, "field 'nearIcon'");
    target.nearIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.nearStatus, "field 'nearStatus'");
    target.nearStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemTitle, "field 'itemTitle'");
    target.itemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemDescribe, "field 'itemDescribe'");
    target.itemDescribe = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemDistance, "field 'itemDistance'");
    target.itemDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemPrice, "field 'itemPrice'");
    target.itemPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.itemClick, "field 'itemClick'");
    target.itemClick = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.OrderNum, "field 'OrderNum'");
    target.OrderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.interviewStatus, "field 'interviewStatus'");
    target.interviewStatus = (TextView) view;
  }

  public static void reset(NearAdapter.NearViewHolder target) {
    target.nearIcon = null;
    target.nearStatus = null;
    target.itemTitle = null;
    target.itemDescribe = null;
    target.itemDistance = null;
    target.itemPrice = null;
    target.itemClick = null;
    target.OrderNum = null;
    target.interviewStatus = null;
  }
}
