/*
 * Binds PersonNewUsuActivity's views. inject looks up each id in source through the finder, casts
 * the view into the matching field on target, and gives the clickable ones a listener that
 * forwards to target.onViewClicked. reset sets every one of those fields back to null. inject has
 * to run before the activity touches the fields, and any field read after reset is null.
 */
package com.garnevia.babygo.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class PersonNewUsuActivity$$ViewInjector {
  /**
   * Each findRequiredView call carries a description naming the field and method. ButterKnife uses
   * it in the error raised when the id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.garnevia.babygo.ui.activitys.PersonNewUsuActivity target, Object source) {
    View view;
    // All seven listeners forward to the same onViewClicked, which then switches on the view id.
    // main_title, tv_top_right and rl_title get no listener.
    view = finder.findRequiredView(source, R.id.iv_top_left, "field 'ivTopLeft' and method 'onViewClicked'");
    target.ivTopLeft = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
    // main_title is assigned straight from the lookup because no listener has to be attached to
    // it.
    target.mainTitle = (TextView) finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight'");
    target.tvTopRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onViewClicked'");
    target.etName = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'onViewClicked'");
    target.tvBirth = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_idcard_type, "field 'tvIdcardType' and method 'onViewClicked'");
    target.tvIdcardType = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_idcard_number, "field 'etIdcardNumber' and method 'onViewClicked'");
    target.etIdcardNumber = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_person_finish, "field 'llAddPersonFinish' and method 'onViewClicked'");
    target.llAddPersonFinish = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the field references. The click listeners that inject set stay on the views.
   */
  public static void reset(com.garnevia.babygo.ui.activitys.PersonNewUsuActivity target) {
    target.ivTopLeft = null;
    target.mainTitle = null;
    target.tvTopRight = null;
    target.rlTitle = null;
    target.etName = null;
    target.tvSex = null;
    target.tvBirth = null;
    target.tvIdcardType = null;
    target.etIdcardNumber = null;
    target.llAddPersonFinish = null;
  }
}
