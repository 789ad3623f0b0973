/*
 * Binds each Fragment_4 view field to its view in the inflated layout, wires the click listeners,
 * and later clears those fields again. inject looks up each id through the ButterKnife finder
 * against source, which is the root view from onCreateView. It casts the view to the field's
 * declared type and, for clickable ids, attaches a listener that forwards to target.onViewClicked,
 * where a switch on the view id picks the action. reset nulls the fields that inject set and is
 * called from onDestroyView, so code touching these fields after that sees null.
 */
package com.garnevia.babygo.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

/**
 * Holds only static methods, which take the fragment as an explicit argument.
 */
public class Fragment_4$$ViewInjector {

    /**
     * Must run after the layout is inflated and before any field is read. findRequiredView throws
     * when an id is absent from source, so removing a view from the layout while keeping its field
     * breaks inject at runtime.
     */
    public static void inject(ButterKnife.Finder finder, final Fragment_4 target, Object source) {

        // Reused for each lookup that also needs a listener, so the cast reference stored in
        // target and the one given the listener are the same object.
        View view;
        // The description string only names the field and method in the error if the id is
        // missing; it does not change which view is found.
        view = finder.findRequiredView(source, R.id.rl_person_info, "field 'rl_person_info' and method 'onViewClicked'");

        target.rl_person_info = (RelativeLayout) view;

        // Each listener is an anonymous class capturing the final target, so every click lands in
        // the same onViewClicked and is told apart there by getId.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'iv_head_portrait' and method 'onViewClicked'");

        target.iv_head_portrait = (ImageView) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        // Display-only views get no listener and are assigned straight from the lookup.
        target.tv_username = (TextView) finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");

        // tvDd01 through tvDd05 get the forwarding listener, but onViewClicked has no case for
        // their ids, so a click on them reaches the default branch.
        view = finder.findRequiredView(source, R.id.tv_dd_01, "field 'tvDd01' and method 'onViewClicked'");

        target.tvDd01 = (TextView) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.tv_dd_02, "field 'tvDd02' and method 'onViewClicked'");

        target.tvDd02 = (TextView) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.tv_dd_03, "field 'tvDd03' and method 'onViewClicked'");

        target.tvDd03 = (TextView) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.tv_dd_04, "field 'tvDd04' and method 'onViewClicked'");

        target.tvDd04 = (TextView) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.tv_dd_05, "field 'tvDd05' and method 'onViewClicked'");

        target.tvDd05 = (TextView) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        // The cast throws ClassCastException if the view with this id is not a TextView, so
        // changing a widget type in the layout needs a matching field type.
        target.tvJifen = (TextView) finder.findRequiredView(source, R.id.tv_jifen, "field 'tvJifen'");

        view = finder.findRequiredView(source, R.id.ll_setting_1, "field 'llSetting1' and method 'onViewClicked'");

        target.llSetting1 = (LinearLayout) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.ll_setting_2, "field 'llSetting2' and method 'onViewClicked'");

        target.llSetting2 = (LinearLayout) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.ll_setting_3, "field 'llSetting3' and method 'onViewClicked'");

        target.llSetting3 = (LinearLayout) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.ll_setting_4, "field 'llSetting4' and method 'onViewClicked'");

        target.llSetting4 = (LinearLayout) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.ll_setting_5, "field 'llSetting5' and method 'onViewClicked'");

        target.llSetting5 = (LinearLayout) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        // Written once by initData with the package version name.
        target.tvVersonName = (TextView) finder.findRequiredView(source, R.id.tv_verson_name, "field 'tvVersonName'");

        view = finder.findRequiredView(source, R.id.ll_setting_6, "field 'llSetting6' and method 'onViewClicked'");

        target.llSetting6 = (LinearLayout) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = finder.findRequiredView(source, R.id.ll_setting_7, "field 'llSetting7' and method 'onViewClicked'");

        target.llSetting7 = (LinearLayout) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        // Written by initData at creation, and again with the result of clear() when ll_setting_5
        // is clicked.
        target.tvCacheSize = (TextView) finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");

        view = finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");

        target.tvExit = (TextView) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        // show() makes this visible when the profile reply has no children; a click then leads to
        // PersonActivity or login.
        view = finder.findRequiredView(source, R.id.tv_wanshan, "field 'tvWanshan' and method 'onViewClicked'");

        target.tvWanshan = (TextView) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        // The children grid, which show() gives a three-column GridLayoutManager and its adapter.
        target.rv_boys_girls = (RecyclerView) finder.findRequiredView(source, R.id.rv_boys_girls, "field 'rv_boys_girls'");

        // From here on, the two-step form through view is used without attaching any listener, so
        // these three views are not clickable through ButterKnife.
        view = finder.findRequiredView(source, R.id.ll_person_center_chaobalama, "field 'll_person_center_chaobalama'");

        target.ll_person_center_chaobalama = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.tv_person_center_sex, "field 'tv_person_center_sex'");

        target.tv_person_center_sex = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_person_center_age, "field 'tv_person_center_age'");

        target.tv_person_center_age = (TextView) view;

    }

    /**
     * Nulls the same 24 fields that inject assigned. Listeners already set on those views are not
     * removed; only the fragment's references go away.
     */
    public static void reset(Fragment_4 target) {
        target.rl_person_info = null;
        target.iv_head_portrait = null;
        target.tv_username = null;
        target.tvDd01 = null;
        target.tvDd02 = null;
        target.tvDd03 = null;
        target.tvDd04 = null;
        target.tvDd05 = null;
        target.tvJifen = null;
        target.llSetting1 = null;
        target.llSetting2 = null;
        target.llSetting3 = null;
        target.llSetting4 = null;
        target.llSetting5 = null;
        target.tvVersonName = null;
        target.llSetting6 = null;
        target.llSetting7 = null;
        target.tvCacheSize = null;
        target.tvExit = null;
        target.tvWanshan = null;
        target.rv_boys_girls = null;
        target.ll_person_center_chaobalama = null;
        target.tv_person_center_sex = null;
        target.tv_person_center_age = null;

    }

}
