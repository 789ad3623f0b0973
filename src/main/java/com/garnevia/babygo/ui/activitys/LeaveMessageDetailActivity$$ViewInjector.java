/*
 * Binds LeaveMessageDetailActivity's view fields. inject looks up each view by id in source
 * through the finder, casts it to the field's type and stores it on target. reset sets the same
 * ten fields back to null. The casts require each id to belong to a widget of its field's type.
 */
package com.garnevia.babygo.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class LeaveMessageDetailActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so each of these ids has to be present in the views
   * reached through source.
   */
  public static void inject(ButterKnife.Finder finder, LeaveMessageDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headImage, "field 'headImage'");
    target.headImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.CustomName, "field 'CustomName'");
    target.CustomName = (TextView) view;
    view = finder.findRequiredView(source, R.id.CustomTab, "field 'CustomTab'");
    target.CustomTab = (TextView) view;
    view = finder.findRequiredView(source, R.id.MessageTime, "field 'MessageTime'");
    target.MessageTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.MessageContent, "field 'MessageContent'");
    target.MessageContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ReplyItem, "field 'ReplyItem'");
    target.ReplyItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ReplyTime, "field 'ReplyTime'");
    target.ReplyTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ReplyContent, "field 'ReplyContent'");
    target.ReplyContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
  }

  /**
   * Clears exactly the fields inject set, so the activity keeps no references to the old views.
   */
  public static void reset(LeaveMessageDetailActivity target) {
    target.headImage = null;
    target.CustomName = null;
    target.CustomTab = null;
    target.MessageTime = null;
    target.MessageContent = null;
    target.ReplyItem = null;
    target.ReplyTime = null;
    target.ReplyContent = null;
    target.iv_back = null;
    target.title = null;
  }
}
