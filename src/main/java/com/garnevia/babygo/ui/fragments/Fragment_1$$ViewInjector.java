/*
 * Binds Fragment_1's six view fields to views looked up by id in the given source, and clears them
 * again.
 */
package com.garnevia.babygo.ui.fragments;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class Fragment_1$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which fails with the quoted field description
     * when the id is absent, so a layout missing any of these ids stops binding there. Each found
     * view is cast to its field's type, so a view of another class throws ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final Fragment_1 target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.rv_home, "field 'rvHome'");
        target.rvHome = (RecyclerView) view;

        view = finder.findRequiredView(source, R.id.iv_main_back, "field 'ivMainBack'");
        target.ivMainBack = (ImageView) view;

        view = finder.findRequiredView(source, R.id.tv_main_location, "field 'tvMainLocation'");
        target.tvMainLocation = (TextView) view;

        view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
        target.mainTitle = (TextView) view;

        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = (RelativeLayout) view;

        view = finder.findRequiredView(source, R.id.cardView_location, "field 'cardView_location'");
        target.cardView_location = (CardView) view;
    }

    /**
     * Nulls every bound field, so the fragment holds no views once its view is gone.
     */
    public static void reset(Fragment_1 target) {
        target.rvHome = null;
        target.ivMainBack = null;
        target.tvMainLocation = null;
        target.mainTitle = null;
        target.rlTitle = null;
        target.cardView_location = null;
    }
}
