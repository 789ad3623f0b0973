/*
 * Shows a two-column grid of items fetched in one request and parsed from JSON. onCreateView binds
 * the grid, attaches an adapter and starts the fetch. The OkUtils callback hands the reply to
 * parseJiemuData, which either pushes the parsed result into the adapter through show() or toasts
 * an error.
 */
package com.garnevia.babygo.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.JiemuInfoBean;
import com.garnevia.babygo.ui.activitys.MainActivity;
import com.garnevia.babygo.ui.adapter.MyJiemuAdapter;
import com.garnevia.babygo.utils.OkUtils;
import com.garnevia.babygo.utils.ToastUtils;

@SuppressLint("ValidFragment")
public class Fragment_3 extends Fragment {
    MainActivity mActivity;
    @InjectView(R.id.rv_jiemu)
    RecyclerView rvJiemu;

    private MyJiemuAdapter myJiemuAdapter;
    private JiemuInfoBean jiemuInfoBean;
    private JiemuInfoBean.MessageBean message;

    public Fragment_3() {
    }

    public Fragment_3(MainActivity mainActivity) {
        mActivity = mainActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment3, null);
        ButterKnife.inject(this, view);
        // The adapter field outlives the view, so a recreated view reuses the same adapter and its
        // data instead of building a new one.
        if (myJiemuAdapter == null) {
            myJiemuAdapter = new MyJiemuAdapter(this.mActivity);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        rvJiemu.setLayoutManager(gridLayoutManager);
        rvJiemu.setAdapter(myJiemuAdapter);
        initData();
        return view;
    }


    private void initData() {
        getNetData(0);
    }

    private void getNetData(int pagerNum) {
        // Asks for page 0 with a page size of 1000 in a single request; initData passes 0.
        String URL_JIEMU = UrlUtils.URL_GET_JIEMU_LIST + "?pageNumber=" + pagerNum + "&pageSize=" + 1000;
        OkUtils.create().getHttp(
                URL_JIEMU, new OkUtils.HttpCallBack() {
                    @Override
                    public void onSuccess(String res) {
                        parseJiemuData(res);
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    private void parseJiemuData(String res) {
        Gson gson = new Gson();
        try {
            jiemuInfoBean = gson.fromJson(res, JiemuInfoBean.class);
            // An empty reply or one without a message counts as not JSON.
            if (jiemuInfoBean == null || jiemuInfoBean.getMessage() == null) {
                throw new JsonSyntaxException("no message");
            }
        } catch (Exception e) {
            ToastUtils.show("解析数据出错");
            return;
        }
        JiemuInfoBean.MessageBean message = jiemuInfoBean.getMessage();
        // TextUtils.equals accepts a null type, which then takes the else branch and toasts the
        // server's message content.
        if (TextUtils.equals(message.getType(), "success")) {
            show();
        } else {
            ToastUtils.show(message.getContent());
        }
    }

    private void show() {
        // Hands the result list of the last parsed reply to the adapter.
        myJiemuAdapter.setDataRefresh(jiemuInfoBean.getResult());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvJiemu through the generated reset, so no view is held after the view is
        // destroyed.
        ButterKnife.reset(this);
    }
}
