/*
 * Binds the views of PersonActivity's layout to its fields and wires their clicks, in the shape
 * ButterKnife uses for an injector. inject looks up each id in source through the Finder, casts
 * the result to the field's widget type and stores it on target. For the ids tied to a method, it
 * also installs a listener that passes the clicked view to target.onViewClicked, which tells the
 * views apart by id. reset sets the same fields back to null but leaves the listeners on the
 * views. inject has to run before any of these fields is read.
 */
package com.garnevia.babygo.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class PersonActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is not found in source, and the quoted text names the field
   * in that error, so each of these views must exist in the layout; a view of another widget type
   * fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final PersonActivity target, Object source) {
    // One local is reused for every lookup; each anonymous listener captures target, not view, so
    // reassigning view does not change the listeners already installed.
    View view;
    view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = (TextView) view;
    // A click here reaches onViewClicked, where this id opens the exit prompt in checkBack.
    view = finder.findRequiredView(source, R.id.iv_top_left, "field 'iv_top_left' and method 'onViewClicked'");
    target.iv_top_left = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The view with id tv_top_right is stored in the field tv_save_personinfo; onViewClicked
    // matches its id to start the save upload.
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tv_save_personinfo' and method 'onViewClicked'");
    target.tv_save_personinfo = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) view;
    // cardview_img gets a listener, but onViewClicked has no case for its id, so its clicks end
    // without action; the same holds for llSex21, llBirth22 and llCity23 below.
    view = finder.findRequiredView(source, R.id.cardview_img, "field 'cardview_img' and method 'onViewClicked'");
    target.cardview_img = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_head_img, "field 'ivHeadImg'");
    target.ivHeadImg = (ImageView) view;
    // A click on this row reaches the head-picture dialog in changeHeadIcon.
    view = finder.findRequiredView(source, R.id.rl_head_1_1, "field 'rlHead11' and method 'onViewClicked'");
    target.rlHead11 = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_name_1_2, "field 'llName12'");
    target.llName12 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_phonenumber, "field 'tvPhonenumber'");
    target.tvPhonenumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_phone_1_3, "field 'llPhone13' and method 'onViewClicked'");
    target.llPhone13 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The clicked view is passed on as well, so the sex chosen in the dialog is written into tvSex
    // itself.
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sex_2_1, "field 'llSex21' and method 'onViewClicked'");
    target.llSex21 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // As with tvSex, the birthday picker writes its result into the tapped view, here tvBirth.
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'onViewClicked'");
    target.tvBirth = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_birth_2_2, "field 'llBirth22' and method 'onViewClicked'");
    target.llBirth22 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_city_2_3, "field 'llCity23' and method 'onViewClicked'");
    target.llCity23 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_school, "field 'etSchool'");
    target.etSchool = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_school_2_4, "field 'llSchool24'");
    target.llSchool24 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_school_year, "field 'tvSchoolYear'");
    target.tvSchoolYear = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_graduate_2_5, "field 'llGraduate25' and method 'onViewClicked'");
    target.llGraduate25 = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_children_number, "field 'tv_children_number'");
    target.tv_children_number = (TextView) view;
    // Each click appends one child row to ll_children_container, up to nine rows.
    view = finder.findRequiredView(source, R.id.tv_add_child, "field 'tvAddChild' and method 'onViewClicked'");
    target.tvAddChild = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_person_info, "field 'llPersonInfo'");
    target.llPersonInfo = (LinearLayout) view;
    // Child rows are added to this container and read back from it when saving, so its children
    // are the only record of the children list.
    view = finder.findRequiredView(source, R.id.ll_children_container, "field 'll_children_container'");
    target.ll_children_container = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
  }

  /**
   * Drops the activity's references to the views; the click listeners set in inject stay on the
   * views.
   */
  public static void reset(PersonActivity target) {
    target.mainTitle = null;
    target.iv_top_left = null;
    target.tv_save_personinfo = null;
    target.rlTitle = null;
    target.cardview_img = null;
    target.ivHeadImg = null;
    target.rlHead11 = null;
    target.etNickname = null;
    target.llName12 = null;
    target.tvPhonenumber = null;
    target.llPhone13 = null;
    target.tvSex = null;
    target.llSex21 = null;
    target.tvBirth = null;
    target.llBirth22 = null;
    target.tvCity = null;
    target.llCity23 = null;
    target.etSchool = null;
    target.llSchool24 = null;
    target.tvSchoolYear = null;
    target.llGraduate25 = null;
    target.tv_children_number = null;
    target.tvAddChild = null;
    target.llPersonInfo = null;
    target.ll_children_container = null;
    target.scrollView = null;
  }
}
