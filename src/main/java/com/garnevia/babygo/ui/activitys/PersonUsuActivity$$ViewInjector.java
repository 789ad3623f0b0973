/*
 * Binds the views of PersonUsuActivity's layout to its fields and wires up click handling for
 * ButterKnife. inject looks up each required view by id in the source, casts it to the field's
 * type and stores it on the target. Three of those views also get a listener: the add-person row,
 * the top-left icon and the top-right text. Each listener forwards the clicked view to
 * target.onViewClicked, which tells them apart by id. reset clears all eight fields, so the fields
 * are only usable between inject and reset.
 */
package com.garnevia.babygo.ui.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class PersonUsuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonUsuActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted text names the field and method in that error.
    view = finder.findRequiredView(source, R.id.rv_person_usual, "field 'rvPersonUsual'");
    target.rvPersonUsual = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_add_person, "field 'llAddPerson' and method 'onViewClicked'");
    target.llAddPerson = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_top_left, "field 'ivTopLeft' and method 'onViewClicked'");
    target.ivTopLeft = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_jiahao, "field 'iv_jiahao'");
    target.iv_jiahao = (ImageView) view;
    view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_del, "field 'tv_add_del'");
    target.tv_add_del = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) view;
  }

  /**
   * Nulls exactly the fields inject set, so no view references are held once the target is reset.
   */
  public static void reset(PersonUsuActivity target) {
    target.rvPersonUsual = null;
    target.llAddPerson = null;
    target.ivTopLeft = null;
    target.iv_jiahao = null;
    target.mainTitle = null;
    target.tvTopRight = null;
    target.tv_add_del = null;
    target.rlTitle = null;
  }
}
