package com.garnevia.babygo.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garnevia.babygo.R;
import com.garnevia.babygo.ui.base.BaseFragment;

/**
 * 详情 page of an activity. The "url" argument holds the activity's introduction, an HTML text
 * (not an address), which is shown as a page.
 */
public class Fragment_DetailActivity extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_activity, null);
        WebView webView = (WebView) view.findViewById(R.id.wv_detail_activity);
        webView.loadDataWithBaseURL(null, getArguments().getString("url"), "text/html", "utf-8", null);
        return view;
    }
}
