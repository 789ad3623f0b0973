/*
 * Binds the change-phone screen's views into the fields of a ChangePhoneActivity and clears them
 * again. inject finds each view by id in the source, casts it to the field's type and stores it.
 * The back, get-captcha and commit views also get a click listener that passes the clicked view to
 * the activity's onViewClicked. reset sets every bound field back to null.
 */
package com.garnevia.babygo.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class ChangePhoneActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and its description string names the
   * field and method that needed the view. A layout missing any of these ids therefore stops the
   * whole binding.
   */
  public static void inject(ButterKnife.Finder finder, final ChangePhoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_main_back, "field 'ivMainBack' and method 'onViewClicked'");
    target.ivMainBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This view gets no listener, so it is cast and stored directly without going through the
    // shared view variable.
    target.tvMainLocation = (TextView) finder.findRequiredView(source, R.id.tv_main_location, "field 'tvMainLocation'");
    view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone'");
    target.etRegisterPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_register_captcha, "field 'etRegisterCaptcha'");
    target.etRegisterCaptcha = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'onViewClicked'");
    target.tvGetCaptcha = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login_commit, "field 'tvLoginCommit' and method 'onViewClicked'");
    target.tvLoginCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(ChangePhoneActivity target) {
    target.ivMainBack = null;
    target.tvMainLocation = null;
    target.mainTitle = null;
    target.rlTitle = null;
    target.etRegisterPhone = null;
    target.etRegisterCaptcha = null;
    target.tvGetCaptcha = null;
    target.tvLoginCommit = null;
  }
}
