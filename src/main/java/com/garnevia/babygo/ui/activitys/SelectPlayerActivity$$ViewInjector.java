/*
 * Binds the six views of the player-selection screen onto the activity's fields and sends clicks
 * on the back icon, the top-right icon and the submit text to the activity's one onViewClicked
 * handler. reset sets those same fields back to null. inject must run before the activity touches
 * any of these fields. Every lookup is required, so a layout without one of these ids fails inside
 * inject instead of leaving a field null.
 */
package com.garnevia.babygo.ui.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class SelectPlayerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garnevia.babygo.ui.activitys.SelectPlayerActivity target, Object source) {
    View view;
    // The description string only appears in the error raised when the id is absent. The local
    // view is reused for each lookup, so each listener attaches to the view just found.
    view = finder.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onViewClicked'");
    target.ivTitleBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // All three listeners pass on the clicked view itself, so onViewClicked has to tell them
          // apart by view id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_simple_title, "field 'tvSimpleTitle'");
    target.tvSimpleTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'ivTopRight' and method 'onViewClicked'");
    target.ivTopRight = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_player_select, "field 'tvPlayerSelect'");
    target.tvPlayerSelect = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_players, "field 'rvPlayers'");
    target.rvPlayers = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_can_submit, "field 'tvCanSubmit' and method 'onViewClicked'");
    target.tvCanSubmit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * After reset the injected fields hold null and must not be used until inject runs again.
   */
  public static void reset(com.garnevia.babygo.ui.activitys.SelectPlayerActivity target) {
    target.ivTitleBack = null;
    target.tvSimpleTitle = null;
    target.ivTopRight = null;
    target.tvPlayerSelect = null;
    target.rvPlayers = null;
    target.tvCanSubmit = null;
  }
}
