package com.garnevia.babygo.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnevia.babygo.R;
import com.garnevia.babygo.ui.activitys.MainActivity;
import com.garnevia.babygo.utils.Constant;

/**
 * 爸妈推荐: shows the page at Constant.URL_PAGE2.
 */
@SuppressLint("ValidFragment")
public class Fragment_2 extends Fragment {

    public Fragment_2() {
    }

    /**
     * The page needs nothing from the host beyond getActivity(), so the re-created fragment works
     * the same.
     */
    public Fragment_2(MainActivity mainActivity) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment2, null);
        WebView webView = (WebView) view.findViewById(R.id.wv_page2);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links in the page open here rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constant.URL_PAGE2);
        return view;
    }
}
