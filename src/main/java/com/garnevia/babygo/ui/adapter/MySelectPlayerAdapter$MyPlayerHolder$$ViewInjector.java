/*
 * Connects a MyPlayerHolder to its row layout: inject finds each of seven layout ids in source
 * through the ButterKnife finder and casts the view into the matching holder field, and reset
 * clears the same fields to null. The holder's constructor reaches inject through
 * ButterKnife.inject, so the fields are set before any bind reads them.
 */
package com.garnevia.babygo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class MySelectPlayerAdapter$MyPlayerHolder$$ViewInjector {
  /**
   * findRequiredView throws instead of returning null when an id is absent, with the quoted field
   * name in its message; a wrong widget type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final MySelectPlayerAdapter.MyPlayerHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_player_left, "field 'iv_player_left'");
    target.iv_player_left = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_player_right, "field 'iv_player_right'");
    target.iv_player_right = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_chuxingren, "field 'tvChuxingren'");
    target.tvChuxingren = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_chengren, "field 'tvChengren'");
    target.tvChengren = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_chengren_sex, "field 'tvChengrenSex'");
    target.tvChengrenSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_idcard_name, "field 'tvIdcardName'");
    target.tvIdcardName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_idcard_code, "field 'tvIdcardCode'");
    target.tvIdcardCode = (TextView) view;
  }

  public static void reset(MySelectPlayerAdapter.MyPlayerHolder target) {
    target.iv_player_left = null;
    target.iv_player_right = null;
    target.tvChuxingren = null;
    target.tvChengren = null;
    target.tvChengrenSex = null;
    target.tvIdcardName = null;
    target.tvIdcardCode = null;
  }
}
