/*
 * Shows the user's sign-up activity list. initView binds the views and attaches a vertical list
 * with its adapter, and initData requests page 1. The HTTP reply is parsed with Gson and handed to
 * that adapter. initView has to run before a reply arrives, because the reply path writes into the
 * adapter created there. A network failure, or a reply that is unreadable or not a success, ends
 * in a toast and leaves the list unchanged.
 */
package com.garnevia.babygo.ui.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.SignUpListBean;
import com.garnevia.babygo.ui.adapter.MySignUpListAdapter;
import com.garnevia.babygo.ui.base.BaseActivity;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.OkUtils;
import com.garnevia.babygo.utils.ToastUtils;

import java.util.List;

public class SignUpActivity extends BaseActivity {


    @InjectView(R.id.iv_top_left)
    ImageView ivTopLeft;
    @InjectView(R.id.main_title)
    TextView mainTitle;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.rv_signup)
    RecyclerView rvSignup;

    /**
     * Created once in initView and then reused; each successful reply passes its rows to it
     * through setDataRefresh.
     */
    private MySignUpListAdapter mySignUpListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void initView() {
        // Must come before the field reads below, since the injected fields stay null until this
        // fills them.
        ButterKnife.inject(this);
        mainTitle.setText(getResources().getString(R.string.title_sign_up));
        tvTopRight.setVisibility(View.GONE);

        rvSignup.setLayoutManager(new LinearLayoutManager(this));
        // The null check keeps an existing adapter, and the rows it holds, if initView runs again.
        if(mySignUpListAdapter == null){
            mySignUpListAdapter = new MySignUpListAdapter(this);
        }
        rvSignup.setAdapter(mySignUpListAdapter);

    }

    @Override
    public void initData() {
        getSignUpData(1);
    }
    /**
     * 获取用户的报名活动信息
     */
    public void getSignUpData(int pageNumber) {
        String status = "payment";
        // For pageNumber 2 the query ends in &activitiesType=signUp&pageNumber=2&status=payment;
        // the phone key and value come from Constant.
        String url = UrlUtils.URL_GET_SIGN_UP_INFO+"?key="+ Constant.KEY_PHONE+"&value="+ Constant.VALUE_PHONE+"&activitiesType=signUp&pageNumber=" + pageNumber + "&status=" + status;
        // Success goes on to parseSignUp. Failure only shows the network-error toast, so the list
        // keeps whatever it showed before.
        OkUtils.create().getHttp(url, new OkUtils.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                parseSignUp(json);
            }

            @Override
            public void onFail(Exception e) {
                showToast(getString(R.string.NetError));
            }
        });
    }

    /**
     * A parse exception or a reply without a message shows a toast and returns before the message
     * is read. Results are shown
     * only when the message type equals "success"; any other type shows the message content as a
     * toast.
     */
    private void parseSignUp(String json) {

        Gson gson = new Gson();
        SignUpListBean signUpListBean = null;
        try {
            signUpListBean = gson.fromJson(json, SignUpListBean.class);
            // An empty reply or one without a message counts as not JSON.
            if (signUpListBean == null || signUpListBean.getMessage() == null) {
                throw new JsonSyntaxException("no message");
            }
        } catch (Exception e) {
            ToastUtils.show("解析数据出错");
            return;
        }
        // Not null here, because the check above returned early otherwise.
        SignUpListBean.MessageBean messageBean = signUpListBean.getMessage();
        // TextUtils.equals also accepts a null type, and a null type then counts as not success.
        if (TextUtils.equals(messageBean.getType(), "success")) {

            show(signUpListBean.getResult());
        } else {
            ToastUtils.show(messageBean.getContent());

        }


    }

    /**
     * Passes the result list straight to the adapter; what happens with a null or empty list is
     * left to setDataRefresh.
     */
    private void show(List<SignUpListBean.ResultBean> infos) {

        mySignUpListAdapter.setDataRefresh(infos);

    }

    /**
     * Reached through the click listener that the injector sets on the back icon; finishing the
     * activity returns to the screen below it.
     */
    @OnClick(R.id.iv_top_left)
    public void onViewClicked() {
        this.finish();
    }
}
