/*
 * Binds RoomsActivity's listviewRooms field to the listview_rooms view in inject, which throws if
 * the id is missing, and nulls that field again in reset.
 */
package com.garnevia.babygo.ui.activitys;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class RoomsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.garnevia.babygo.ui.activitys.RoomsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_rooms, "field 'listviewRooms'");
    target.listviewRooms = (ListView) view;
  }

  public static void reset(com.garnevia.babygo.ui.activitys.RoomsActivity target) {
    target.listviewRooms = null;
  }
}
