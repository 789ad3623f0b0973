/*
 * Tab fragment that only inflates a static layout, holding no state and loading nothing.
 */
package com.garnevia.babygo.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnevia.babygo.R;
import com.garnevia.babygo.ui.activitys.MainActivity;

/**
 * VIP会员: a plain page, nothing to load.
 */
@SuppressLint("ValidFragment")
public class Fragment_5 extends Fragment {

    public Fragment_5() {
    }

    /**
     * Ignores the activity passed in; re-creation uses the empty constructor and gives the same
     * view.
     */
    public Fragment_5(MainActivity mainActivity) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container itself.
        return View.inflate(getActivity(), R.layout.fragment5, null);
    }
}
