/*
 * Connects a MySignUpListHolder to its row layout: inject looks up six layout ids in source via
 * the ButterKnife finder and casts each view into the matching holder field, while reset nulls
 * those fields. ButterKnife.inject in the holder's constructor runs it before the holder sets its
 * cancel listener on tvSignupCancel.
 */
package com.garnevia.babygo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class MySignUpListAdapter$MySignUpListHolder$$ViewInjector {
  /**
   * A missing id makes findRequiredView throw with the quoted field name; a different widget type
   * fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final MySignUpListAdapter.MySignUpListHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_signup_img, "field 'ivSignupImg'");
    target.ivSignupImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_signup_title, "field 'tvSignupTitle'");
    target.tvSignupTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_signup_end_time, "field 'tvSignupEndTime'");
    target.tvSignupEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_signup_number, "field 'tvSignupNumber'");
    target.tvSignupNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_beizhu, "field 'tvTimeBeizhu'");
    target.tvTimeBeizhu = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_signup_cancel, "field 'tvSignupCancel'");
    target.tvSignupCancel = (TextView) view;
  }

  public static void reset(MySignUpListAdapter.MySignUpListHolder target) {
    target.ivSignupImg = null;
    target.tvSignupTitle = null;
    target.tvSignupEndTime = null;
    target.tvSignupNumber = null;
    target.tvTimeBeizhu = null;
    target.tvSignupCancel = null;
  }
}
