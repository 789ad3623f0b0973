/*
 * Binds the sign-up screen's views to SignUpActivity fields. inject looks up five required views
 * in source by id, casts each one into its field, and wires the back icon's clicks to
 * onViewClicked. reset sets those same five fields to null. inject must run before any of the
 * fields are read, and a missing id fails at the lookup instead of leaving a null field.
 */
package com.garnevia.babygo.ui.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class SignUpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SignUpActivity target, Object source) {
    View view;
        // The description string names the field and method, and ButterKnife uses it only in the
        // error it raises when the view is absent.
        view = finder.findRequiredView(source, R.id.iv_top_left, "field 'ivTopLeft' and method 'onViewClicked'");
    target.ivTopLeft = (ImageView) view;
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              android.view.View p0
            ) {
              target.onViewClicked();
            }
          });
        view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight'");
    target.tvTopRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rv_signup, "field 'rvSignup'");
    target.rvSignup = (RecyclerView) view;
  }

  /**
   * Drops the activity's view references so it holds none after teardown; the click listener set
   * in inject stays on the view.
   */
  public static void reset(SignUpActivity target) {
    target.ivTopLeft = null;
    target.mainTitle = null;
    target.tvTopRight = null;
    target.rlTitle = null;
    target.rvSignup = null;
  }
}
