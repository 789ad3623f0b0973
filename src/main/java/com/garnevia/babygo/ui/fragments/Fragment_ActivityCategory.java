package com.garnevia.babygo.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.NearBean;
import com.garnevia.babygo.module.bean.NearItemBean;
import com.garnevia.babygo.ui.adapter.NearAdapter;
import com.garnevia.babygo.ui.base.BaseFragment;
import com.garnevia.babygo.ui.recevier.AgeParamsUpdateRecevier;
import com.garnevia.babygo.ui.view.MyDecoration;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lists the items of one category, taken from the "category" argument, and reloads them whenever
 * the age-filter broadcast arrives.
 */
public class Fragment_ActivityCategory extends BaseFragment {
    @InjectView(R.id.NearRecycler)
    RecyclerView NearRecycler;
    @InjectView(R.id.EmptyView)
    LinearLayout EmptyView;
    private Activity mActivity;
    private NearAdapter nearAdapter;
    private int pageNumber = 1;
    private int category;
    private AgeParamsUpdateRecevier recevier;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, the layout manager, the decoration and for registering and
        // unregistering the receiver.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must not be null here; if the "category" key is absent, Bundle.getInt
        // returns 0.
        category = getArguments().getInt("category");
        View view = inflater.inflate(R.layout.fragment_category, null);
        // The two injected views stay null until this call, so it has to come before any use of
        // NearRecycler or EmptyView.
        ButterKnife.inject(this, view);
        nearAdapter = new NearAdapter(mActivity);
        NearRecycler.setAdapter(nearAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        NearRecycler.setLayoutManager(manager);
        NearRecycler.addItemDecoration(new MyDecoration(mActivity, LinearLayoutManager.VERTICAL));
        //添加更新接受者
        recevier = new AgeParamsUpdateRecevier();
        // A broadcast with Constant.UpdateDataForAgeAction reloads the list with the current age
        // parameter. It is paired with unregisterReceiver in onDestroyView, so a view made again
        // registers one receiver in place of the last.
        recevier.setListener(new AgeParamsUpdateRecevier.RecevierListener() {
            @Override
            public void onMessage(Context context, Intent intent) {
                Log.e("test", "刷新年龄数据=" + Constant.ActivitysAgeParams);
                getNetData();
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.UpdateDataForAgeAction);
        mActivity.registerReceiver(recevier, filter);
        getNetData();
        return view;
    }

    /**
     * The age parameter goes into the URL only when Constant.ActivitysAgeParams is non-empty.
     * pageNumber is never changed in this class, so page 1 is always requested.
     */
    private void getNetData() {
        String url = "";
        if (TextUtils.isEmpty(Constant.ActivitysAgeParams))
            url = UrlUtils.BASE_URL + UrlUtils.getSelectCategoryListUrl(category, pageNumber);
        else url = UrlUtils.BASE_URL + UrlUtils.getSelectCategoryListUrl(category, pageNumber, Constant.ActivitysAgeParams);
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        try {
                            NearBean nearBean = gson.fromJson(s, NearBean.class);
                            // An empty reply or one without a message counts as not JSON.
                            if (nearBean == null || nearBean.getMessage() == null) {
                                throw new JsonSyntaxException("no message");
                            }
                            /* 判断是否获取到数据 */
                            if ("success".equals(nearBean.getMessage().getType())) {
                                ArrayList<NearItemBean> datas = (ArrayList<NearItemBean>) nearBean.getResult();
                                //判断数据是否存在
                                if (datas == null || datas.size() == 0) {
                                    EmptyView.setVisibility(View.VISIBLE);
                                } else if (EmptyView != null) {
                                    // A page the pager has already dropped has no views left.
                                    EmptyView.setVisibility(View.GONE);
                                }
                                nearAdapter.setData(datas);
                            } else {
                                ToastUtils.show(R.string.GetDataError);
                                EmptyView.setVisibility(View.VISIBLE);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.JsonError);//数据解析错误
                            EmptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(R.string.NetError);//网络错误
                        EmptyView.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivity.unregisterReceiver(recevier);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
