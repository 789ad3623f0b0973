/*
 * Binds MainActivity's layout views to its fields and connects its click handlers. inject looks up
 * each required view by id in source through the Finder, casts it to the field's widget type and
 * stores it on target. The four bottom tab containers and the VIP button also get a listener that
 * passes the clicked view to target.onViewClicked. reset sets the same nineteen fields back to
 * null so the activity stops holding view references. inject must run before any code reads these
 * fields.
 */
package com.garnevia.babygo.ui.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class MainActivity$$ViewInjector {
  /**
   * source is the object the Finder searches for each id. The quoted description passed with each
   * id names the field, and the handler method where there is one, that the lookup is for.
   */
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    // One View local is reused for every lookup. Each result is cast straight away, so if the
    // layout holds a different widget type under an id, that cast throws.
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_main_back, "field 'iv_main_back'");
    target.iv_main_back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_main_location, "field 'tv_main_location'");
    target.tv_main_location = (TextView) view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
    target.ivOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom_one, "field 'llBottomOne' and method 'onViewClicked'");
    target.llBottomOne = (LinearLayout) view;
    // The anonymous listener captures target, which is why the parameter is final. Every click
    // goes to the one onViewClicked method, which tells the views apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo'");
    target.ivTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_bottome_two, "field 'llBottomeTwo' and method 'onViewClicked'");
    target.llBottomeTwo = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_main_bottom, "field 'llMainBottom'");
    target.llMainBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_three, "field 'ivThree'");
    target.ivThree = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'");
    target.tvThree = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_bottome_three, "field 'llBottomeThree' and method 'onViewClicked'");
    target.llBottomeThree = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_four, "field 'ivFour'");
    target.ivFour = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_four, "field 'tvFour'");
    target.tvFour = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_bottome_four, "field 'llBottomeFour' and method 'onViewClicked'");
    target.llBottomeFour = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // The VIP button is an ImageView rather than a tab container, but it shares the same click
    // handler; onViewClicked maps its id to page 4.
    view = finder.findRequiredView(source, R.id.iv_vip_btn, "field 'iv_vip_btn' and method 'onViewClicked'");
    target.iv_vip_btn = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the fields inject set, in the same order, and leaves the click listeners on the
   * views as they are.
   */
  public static void reset(MainActivity target) {
    target.rl_title = null;
    target.mainTitle = null;
    target.iv_main_back = null;
    target.tv_main_location = null;
    target.mainContent = null;
    target.ivOne = null;
    target.tvOne = null;
    target.llBottomOne = null;
    target.ivTwo = null;
    target.tvTwo = null;
    target.llBottomeTwo = null;
    target.llMainBottom = null;
    target.ivThree = null;
    target.tvThree = null;
    target.llBottomeThree = null;
    target.ivFour = null;
    target.tvFour = null;
    target.llBottomeFour = null;
    target.iv_vip_btn = null;
  }
}
