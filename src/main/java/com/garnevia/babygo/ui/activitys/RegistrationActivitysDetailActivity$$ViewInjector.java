/*
 * Connects the detail screen's view fields to the views in its layout. inject is the fill-in half
 * and reset is the clearing half, and both touch the same twenty-nine fields of
 * RegistrationActivitysDetailActivity. ButterKnife.inject, called from the activity's initView,
 * finds this class by the target class's name and runs inject on it. Each step looks a view up by
 * its resource id in source, casts it to the field's declared type, and stores it on target. reset
 * later sets every one of those fields back to null.
 */
package com.garnevia.babygo.ui.activitys;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.garnevia.babygo.R;
import com.garnevia.babygo.ui.view.Page;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RegistrationActivitysDetailActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so the layout must contain all twenty-nine ids. A missing
   * id makes ButterKnife throw, and the description string names the field in that error. A view
   * of the wrong class fails at the cast instead. Lookups run in declaration order, so a failure
   * partway leaves the earlier fields set and the later ones null.
   */
  public static void inject(ButterKnife.Finder finder, final com.garnevia.babygo.ui.activitys.RegistrationActivitysDetailActivity target, Object source) {
    View view;
    // The third argument is only the text used in the error message. It does not affect which view
    // is found.
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = (SliderLayout) view;
    view = finder.findRequiredView(source, R.id.pageOne, "field 'pageOne'");
    target.pageOne = (Page) view;
    view = finder.findRequiredView(source, R.id.pageTwo, "field 'pageTwo'");
    target.pageTwo = (Page) view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (CoordinatorLayout) view;
    view = finder.findRequiredView(source, R.id.title1, "field 'title1'");
    target.title1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.condition, "field 'condition'");
    target.condition = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (TextView) view;
    view = finder.findRequiredView(source, R.id.EndTime, "field 'EndTime'");
    target.EndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.AgeType, "field 'AgeType'");
    target.AgeType = (TextView) view;
    view = finder.findRequiredView(source, R.id.range, "field 'range'");
    target.range = (TextView) view;
    view = finder.findRequiredView(source, R.id.contactWay, "field 'contactWay'");
    target.contactWay = (TextView) view;
    view = finder.findRequiredView(source, R.id.Address, "field 'Address'");
    target.Address = (TextView) view;
    view = finder.findRequiredView(source, R.id.Address1, "field 'Address1'");
    target.Address1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.peopleNum, "field 'peopleNum'");
    target.peopleNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.shopImage, "field 'shopImage'");
    target.shopImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    target.shopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.shopDescribe, "field 'shopDescribe'");
    target.shopDescribe = (TextView) view;
    view = finder.findRequiredView(source, R.id.OrderNum, "field 'OrderNum'");
    target.OrderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ActivityNum, "field 'ActivityNum'");
    target.ActivityNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.reviewScore, "field 'reviewScore'");
    target.reviewScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.titleBarAll, "field 'titleBarAll'");
    target.titleBarAll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ImageBack, "field 'ImageBack'");
    target.ImageBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.TextTitle, "field 'TextTitle'");
    target.TextTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.Like, "field 'Like'");
    target.Like = (ImageView) view;
    view = finder.findRequiredView(source, R.id.AllPager, "field 'AllPager'");
    target.AllPager = (ViewPager) view;
    // This is the one place where the resource id and the field name differ: id magic_indicator4
    // fills the field magicIndicator.
    view = finder.findRequiredView(source, R.id.magic_indicator4, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) view;
    view = finder.findRequiredView(source, R.id.selectRole, "field 'selectRole'");
    target.selectRole = (TextView) view;
  }

  /**
   * Clears the same fields that inject sets, so the activity no longer holds the views after
   * teardown. Any field added to inject needs a matching line here.
   */
  public static void reset(com.garnevia.babygo.ui.activitys.RegistrationActivitysDetailActivity target) {
    target.slider = null;
    target.pageOne = null;
    target.pageTwo = null;
    target.container = null;
    target.title1 = null;
    target.title2 = null;
    target.condition = null;
    target.status = null;
    target.EndTime = null;
    target.AgeType = null;
    target.range = null;
    target.contactWay = null;
    target.Address = null;
    target.Address1 = null;
    target.peopleNum = null;
    target.recycler = null;
    target.shopImage = null;
    target.shopName = null;
    target.shopDescribe = null;
    target.OrderNum = null;
    target.ActivityNum = null;
    target.reviewScore = null;
    target.titleBarAll = null;
    target.ImageBack = null;
    target.TextTitle = null;
    target.Like = null;
    target.AllPager = null;
    target.magicIndicator = null;
    target.selectRole = null;
  }
}
