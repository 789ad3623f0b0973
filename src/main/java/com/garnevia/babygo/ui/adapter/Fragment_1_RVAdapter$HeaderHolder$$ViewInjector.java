/*
 * Binds the header row's views for Fragment_1_RVAdapter.HeaderHolder. inject looks up each
 * resource id under the given source through the ButterKnife Finder, casts the view to the field's
 * widget type and stores it on the holder. reset sets the same twenty-one fields back to null.
 * ButterKnife.inject, called first in the holder's constructor, reaches this class by its name, so
 * every field here is filled before the holder's init methods read it.
 */
package com.garnevia.babygo.ui.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.garnevia.babygo.R;

public class Fragment_1_RVAdapter$HeaderHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final Fragment_1_RVAdapter.HeaderHolder target, Object source) {
        // One local is reused for each lookup; it only carries the found view from the lookup to
        // the cast on the next line.
        View view;
        // findRequiredView throws with the quoted field name when the id is not under source, so
        // each id here must exist in the inflated header layout. The first missing id stops the
        // remaining fields from being assigned.
        view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
        // A cast fails at once if the layout declares a different widget class for this id than
        // the field's type.
        target.slider = (SliderLayout)view;
        view = finder.findRequiredView(source, R.id.tv_welcome, "field 'tvWelcome'");
        target.tvWelcome = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_welcome2, "field 'tvWelcome2'");
        target.tvWelcome2 = (TextView)view;
        view = finder.findRequiredView(source, R.id.viewpager_guide, "field 'viewpager_guide'");
        target.viewpager_guide = (ViewPager)view;
        view = finder.findRequiredView(source, R.id.tv_tuijian, "field 'tvTuijian'");
        target.tvTuijian = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_nianling, "field 'tvNianling'");
        target.tvNianling = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_age_1, "field 'tvAge1'");
        target.tvAge1 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_age_2, "field 'tvAge2'");
        target.tvAge2 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_age_3, "field 'tvAge3'");
        target.tvAge3 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_age_4, "field 'tvAge4'");
        target.tvAge4 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_age_5, "field 'tvAge5'");
        target.tvAge5 = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_fujin, "field 'tvFujin'");
        target.tvFujin = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
        target.tvPosition = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_weinin, "field 'tvWeinin'");
        target.tvWeinin = (TextView)view;
        // These layouts receive the click listeners that open the near, recommended and
        // recommended-for-you listing screens.
        view = finder.findRequiredView(source, R.id.linear_near, "field 'linearNear'");
        target.linearNear = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.Recommend, "field 'Recommend'");
        target.Recommend = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.RecommendForYouView, "field 'RecommendForYouView'");
        target.RecommendForYouView = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.ll_dots_guide, "field 'll_dots_guide'");
        target.ll_dots_guide = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.ll_position, "field 'llPosition'");
        target.llPosition = (LinearLayout)view;
        // Both nested lists get their own two-column grid manager and adapter in the holder's
        // constructor once these fields are set.
        view = finder.findRequiredView(source, R.id.rv1_tuijian, "field 'rv1Tuijian'");
        target.rv1Tuijian = (RecyclerView)view;
        view = finder.findRequiredView(source, R.id.rv2_fujin, "field 'rv2Fujin'");
        target.rv2Fujin = (RecyclerView)view;
    }

    /**
     * Drops every reference set by inject so the holder no longer holds the header's views. Any
     * holder method that runs after this would meet null in these fields.
     */
    public static void reset(Fragment_1_RVAdapter.HeaderHolder target) {
        target.slider = null;
        target.tvWelcome = null;
        target.tvWelcome2 = null;
        target.viewpager_guide = null;
        target.tvTuijian = null;
        target.tvNianling = null;
        target.tvAge1 = null;
        target.tvAge2 = null;
        target.tvAge3 = null;
        target.tvAge4 = null;
        target.tvAge5 = null;
        target.tvFujin = null;
        target.tvPosition = null;
        target.tvWeinin = null;
        target.linearNear = null;
        target.Recommend = null;
        target.RecommendForYouView = null;
        target.ll_dots_guide = null;
        target.llPosition = null;
        target.rv1Tuijian = null;
        target.rv2Fujin = null;
    }
}
