package com.garnevia.babygo.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

/**
 * Binds the five views of this activity. The back arrow also gets a click listener that calls
 * onViewClicked, which finishes the activity.
 */
public class SignUpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SignUpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_left, "field 'ivTopLeft' and method 'onViewClicked'");
    target.ivTopLeft = (ImageView) view;
    // target is final so this anonymous listener can reach it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked();
        }
      });
    // No listener is attached to mainTitle, so the view is cast directly.
    target.mainTitle = (TextView) finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight'");
    target.tvTopRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rv_signup, "field 'rvSignup'");
    target.rvSignup = (RecyclerView) view;
  }

  /**
   * Only the fields are cleared; the click listener stays on the ImageView.
   */
  public static void reset(SignUpActivity target) {
    target.ivTopLeft = null;
    target.mainTitle = null;
    target.tvTopRight = null;
    target.rlTitle = null;
    target.rvSignup = null;
  }
}
