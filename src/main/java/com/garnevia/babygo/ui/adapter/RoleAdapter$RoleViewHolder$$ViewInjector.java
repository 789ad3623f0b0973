/*
 * Looks up the four text views of RoleAdapter's row holder in one row and assigns them to its
 * fields; reset clears the same four again.
 */
package com.garnevia.babygo.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class RoleAdapter$RoleViewHolder$$ViewInjector {
  /**
   * Each findRequiredView fails with the quoted field description if source has no such id, and
   * each cast expects a TextView.
   */
  public static void inject(ButterKnife.Finder finder, final RoleAdapter.RoleViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemName, "field 'itemName'");
    target.itemName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.itemDescribe, "field 'itemDescribe'");
    target.itemDescribe = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.roleDetail, "field 'roleDetail'");
    target.roleDetail = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.Status, "field 'Status'");
    target.Status = (android.widget.TextView) view;
  }

  /**
   * Removes the holder's references to all four views.
   */
  public static void reset(RoleAdapter.RoleViewHolder target) {
    target.itemName = null;
    target.itemDescribe = null;
    target.roleDetail = null;
    target.Status = null;
  }
}
