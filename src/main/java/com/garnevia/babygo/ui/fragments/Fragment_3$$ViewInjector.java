/*
 * Binds Fragment_3's rvJiemu field to the required view with id rv_jiemu in the source, cast to
 * RecyclerView, and nulls it on reset.
 */
package com.garnevia.babygo.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

public class Fragment_3$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final Fragment_3 target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.rv_jiemu, "field 'rvJiemu'");
        target.rvJiemu = (RecyclerView) view;
    }

    public static void reset(Fragment_3 target) {
        target.rvJiemu = null;
    }
}
