/*
 * Shows a vertical home list built from four server replies and tints the title bar as the list
 * scrolls. onCreateView binds views and starts loading, and onActivityCreated builds the adapter
 * and the scroll listener. Loading opens a progress dialog and fires the image request on its own.
 * It then runs Recommend, NearRecommend and RecommendForYou strictly one after another, each
 * moving to the next whatever its outcome, so every branch of the chain ends in show(), which
 * closes the dialog. The four list fields are state shared between these callbacks and show(), and
 * each resume runs the whole load again.
 */
package com.garnevia.babygo.ui.fragments;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.ImageItemBean;
import com.garnevia.babygo.module.bean.MainPagerImageBean;
import com.garnevia.babygo.module.bean.NearBean;
import com.garnevia.babygo.module.bean.NearItemBean;
import com.garnevia.babygo.ui.activitys.MainActivity;
import com.garnevia.babygo.ui.adapter.Fragment_1_RVAdapter;
import com.garnevia.babygo.ui.base.BaseFragment;
import com.garnevia.babygo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lint's ValidFragment check is silenced because the class also has a constructor with arguments.
 */
@SuppressLint("ValidFragment")
public class Fragment_1 extends BaseFragment {
    private MainActivity mActivity;
    @InjectView(R.id.rv_home)
    RecyclerView rvHome;
    @InjectView(R.id.iv_main_back)
    ImageView ivMainBack;
    @InjectView(R.id.tv_main_location)
    TextView tvMainLocation;
    @InjectView(R.id.main_title)
    TextView mainTitle;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.cardView_location)
    CardView cardView_location;

    private View view;
    private Fragment_1_RVAdapter homeRecyclerViewAdapter;
    private RelativeLayout rl_title;
    /**
     * Running total of vertical scroll in pixels, summed from each onScrolled dy. It drives the
     * title tint and is changed only by the scroll listener.
     */
    private int sumY = 0;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Results of the four requests. show() fills the adapter from them, and each keeps its last
     * value when a later fetch for it fails.
     */
    ArrayList<ImageItemBean> imaList;
    ArrayList<NearItemBean> Recommend;
    ArrayList<NearItemBean> NearRecommend;
    ArrayList<NearItemBean> RecommendForYou;
    /**
     * Page number appended to the for-you request; it is only read here, so the request asks for
     * page 1.
     */
    private int PagerNum = 1;

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment; mActivity is
     * then set in onCreateView.
     */
    public Fragment_1() {

    }

    /**
     * Stores the activity and a title layout, though onCreateView replaces mActivity with
     * getActivity() anyway.
     */
    public Fragment_1(MainActivity mainActivity, RelativeLayout rl_title) {
        mActivity = mainActivity;
        this.rl_title = rl_title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Taking the host from getActivity() makes the fragment work after either constructor; a
        // host that isn't a MainActivity throws ClassCastException here.
        mActivity = (MainActivity) getActivity();
        view = View.inflate(mActivity, R.layout.fragment1, null);
        // Fills the @InjectView fields through Fragment_1$$ViewInjector, so it must come before
        // initView, which uses them.
        ButterKnife.inject(this, view);
        initView();
        // Starts the load. Results reach homeRecyclerViewAdapter, which onActivityCreated creates,
        // only through show() in the response callbacks.
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Each call builds a new, empty adapter; it gets data only when show() runs at the end of
        // a load chain.
        homeRecyclerViewAdapter = new Fragment_1_RVAdapter(getActivity());

        //线性布局设置方向为纵向
        rvHome.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        rvHome.setAdapter(homeRecyclerViewAdapter);
        rvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling toward later items, so sumY grows going down the
                // list and shrinks on the way back up.
                sumY += dy;

                int color;
                int colorSC;
                // Three bands. At or above the top, the title is fully transparent and the
                // location card is half-transparent black (alpha 0x80). Past 400 px, the title is
                // opaque 0xff8fcc14 and the card is fully transparent. In between, both are
                // blended by sumY / 400.
                if (sumY <= 0) {
                    color = 0;
                    colorSC = 0x80000000;
                } else if (sumY > 400) {
                    color = 0xff8fcc14;
                    colorSC = 0x00000000;
                } else {
                    // Example: sumY = 200 gives a fraction of 0.5, so the title's alpha is about
                    // halfway from 0 to 0xff (near 0x80), and the card's alpha is about halfway
                    // from 0x80 to 0 (near 0x40).
                    color = (int) argbEvaluator.evaluate(sumY / 400f, 0x00000000, 0xff8fcc14);
                    colorSC = (int) argbEvaluator.evaluate(sumY / 400f, 0x80000000, 0x00000000);
                }

                // rlTitle is the injected title bar, not the rl_title passed to the constructor.
                rlTitle.setBackgroundColor(color);
                cardView_location.setCardBackgroundColor(colorSC);
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Relies on the views bound by ButterKnife.inject in onCreateView.
     */
    private void initView() {
        ivMainBack.setVisibility(View.GONE);
        tvMainLocation.setVisibility(View.VISIBLE);
        mainTitle.setText("宝贝出发吧");
    }

    private void initData() {
        getNetData();
    }

    private void getNetData() {
        // Without a network, only a toast is shown and nothing is requested, so no progress dialog
        // is opened that show() would need to close.
        if (!mActivity.isNetWork()) {
            mActivity.showToast("请检查网络");
        } else {
            // The dialog opened here is closed only by show(), which every branch of the
            // three-step chain below ends in; getImagePath never closes it.
            mActivity.showProgressDialog("努力加载数据中");
            // getImagePath runs alongside the chain and is not waited for, so when show() runs,
            // imaList holds whatever has arrived by then, or an earlier value.
            getImagePath();
            Recommend();
        }
    }

    /**
     * 推荐的项目
     */
    private void Recommend() {
        String url = UrlUtils.BASE_URL + UrlUtils.Recommend;
        // Only this request sets a cache key (the URL) and a cache mode; the other three requests
        // set neither.
        OkGo.get(url)
                .cacheKey(url)
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        NearBean nearBean;
                        try {
                            nearBean = gson.fromJson(s, NearBean.class);
                            // An empty reply or one without a message counts as not JSON.
                            if (nearBean == null || nearBean.getMessage() == null) {
                                throw new JsonSyntaxException("no message");
                            }
                            // The literal-first equals allows a null type. Any type other than
                            // "success" is reported and the chain goes on, so show() still closes
                            // the progress dialog.
                            if ("success".equals(nearBean.getMessage().getType())) {
                                List<NearItemBean> result = nearBean.getResult();
                                // The cast relies on Gson building List fields as ArrayList. A
                                // success reply with no result stores null, which later stops
                                // show() from filling the adapter.
                                Recommend = (ArrayList<NearItemBean>) result;
                                NearRecommend();
                            } else {
                                ToastUtils.show(R.string.GetDataError);
                                NearRecommend();
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.JsonError);
                            //继续请求下面那组数据
                            NearRecommend();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(R.string.NetError);
                        //继续请求下面那组数据
                        NearRecommend();
                    }
                });
    }

    /**
     * 附近推荐的项目
     */
    private void NearRecommend() {
        // The query always sends the same hard-coded longitude and latitude values, not a measured
        // position.
        String url2 = UrlUtils.BASE_URL + UrlUtils.NearRecommend + "&longitude=116.25845488&latitude=45.6525484";
        OkGo.get(url2).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                NearBean nearBean;
                try {
                    nearBean = gson.fromJson(s, NearBean.class);
                    // An empty reply or one without a message counts as not JSON.
                    if (nearBean == null || nearBean.getMessage() == null) {
                        throw new JsonSyntaxException("no message");
                    }
                    if ("success".equals(nearBean.getMessage().getType())) {
                        List<NearItemBean> result = nearBean.getResult();
                        // Same rule as in Recommend: a missing result stores null here.
                        NearRecommend = (ArrayList<NearItemBean>) result;
                        RecommendForYou();
                    } else {
                        ToastUtils.show(R.string.GetDataError);
                        RecommendForYou();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.JsonError);
                    //继续请求下面那组数据
                    RecommendForYou();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.show(R.string.NetError);
                //继续请求下面那组数据
                RecommendForYou();
            }
        });
    }

    /**
     * 为你推荐的项目
     */
    private void RecommendForYou() {
        // PagerNum is appended as is, with no parameter name, so with PagerNum = 1 the URL simply
        // ends in 1.
        String url3 = UrlUtils.BASE_URL + UrlUtils.RecommendForYou + PagerNum;
        OkGo.get(url3).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                NearBean nearBean;
                try {
                    nearBean = gson.fromJson(s, NearBean.class);
                    // An empty reply or one without a message counts as not JSON.
                    if (nearBean == null || nearBean.getMessage() == null) {
                        throw new JsonSyntaxException("no message");
                    }
                    if ("success".equals(nearBean.getMessage().getType())) {
                        List<NearItemBean> result = nearBean.getResult();
                        RecommendForYou = (ArrayList<NearItemBean>) result;
                        // This is the last step of the chain, and every branch in this callback
                        // calls show() once.
                        show();
                    } else {
                        ToastUtils.show(R.string.GetDataError);
                        show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.JsonError);
                    show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.show(R.string.NetError);
                show();
            }
        });
    }

    /**
     * 将解析好的数据给RecyclerView来显示
     */
    private void show() {
        // All three lists must be non-null. After a failure on the first load the adapter stays
        // empty, while on a later resume the old lists still pass the check and are set again.
        // imaList is not checked and may be null.
        if (Recommend != null && NearRecommend != null && RecommendForYou != null) {
            //图片布局的数据
            homeRecyclerViewAdapter.setImaList(imaList);
            //推荐布局的数据
            homeRecyclerViewAdapter.setRecommendData(Recommend);
            //附近推荐的布局的数据
            homeRecyclerViewAdapter.setNearRecommendData(NearRecommend);
            //为你推荐的布局的数据
            homeRecyclerViewAdapter.setRecommendForYou(RecommendForYou);
        }
        // Runs whatever the check found, so the dialog from getNetData closes even when nothing is
        // shown.
        mActivity.closeProgressDialog();
    }

    //Fragment的视图销毁的时候
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views through Fragment_1$$ViewInjector.reset.
        ButterKnife.reset(this);
    }

    /**
     * 回到界面时重新加载数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reruns the full load, network check and progress dialog included, replacing
        // the four lists with fresh results where the requests succeed.
        initData();
    }

    /**
     * 请求网络加载首页图片
     */
    private void getImagePath() {
        // Stores imaList on success but never calls show(), so new images reach the adapter only
        // through a later show().
        String url = UrlUtils.BASE_URL + UrlUtils.MainPagerImageUrl;
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                MainPagerImageBean mainPagerImageBean;
                try {
                    mainPagerImageBean = gson.fromJson(s, MainPagerImageBean.class);
                    // An empty reply or one without a message counts as not JSON.
                    if (mainPagerImageBean == null || mainPagerImageBean.getMessage() == null) {
                        throw new JsonSyntaxException("no message");
                    }
                    if (mainPagerImageBean.getMessage().getType().equals("success")) {
                        List<ImageItemBean> result = mainPagerImageBean.getResult();
                        imaList = (ArrayList<ImageItemBean>) result;
                    } else {
                        ToastUtils.show(R.string.GetDataError);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.JsonError);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.show(R.string.NetError);
            }
        });
    }
}
