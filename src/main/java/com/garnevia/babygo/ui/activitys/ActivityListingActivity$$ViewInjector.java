/*
 * Binds the listing screen's seven view fields to their layout views by id, and clears them again.
 * inject looks up each view in source through the finder, casts it to the field's widget type and
 * assigns it to target. reset sets the same seven fields to null so the activity stops holding the
 * views.
 */
package com.garnevia.babygo.ui.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityListingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garnevia.babygo.ui.activitys.ActivityListingActivity target, Object source) {
    // The last argument describes the field and is used to name it when no view with that id
    // exists; a view of the wrong widget type fails at the cast instead.
    View magicIndicatorView = finder.findRequiredView(source, R.id.magic_indicator4, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) magicIndicatorView;

    View viewPagerView = finder.findRequiredView(source, R.id.viewPgaer, "field 'viewPgaer'");
    target.viewPgaer = (ViewPager) viewPagerView;

    View titleView = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) titleView;

    View backView = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) backView;

    View spreadView = finder.findRequiredView(source, R.id.spread, "field 'spread'");
    target.spread = (LinearLayout) spreadView;

    View titleBarView = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = (RelativeLayout) titleBarView;

    View ageFilterView = finder.findRequiredView(source, R.id.AgeFilter, "field 'AgeFilter'");
    target.AgeFilter = (ImageView) ageFilterView;
  }

  /**
   * Must match inject field for field, so any field bound there also needs to be set to null here.
   */
  public static void reset(com.garnevia.babygo.ui.activitys.ActivityListingActivity target) {
    target.magicIndicator = null;
    target.viewPgaer = null;
    target.title = null;
    target.iv_back = null;
    target.spread = null;
    target.titleBar = null;
    target.AgeFilter = null;
  }
}
