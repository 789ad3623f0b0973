package com.garnevia.babygo.ui.fragments;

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

/**
 * Lists the sign-up entries of the user identified by Constant.KEY_PHONE and Constant.VALUE_PHONE.
 */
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
    private MySignUpListAdapter mySignUpListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        mainTitle.setText(getResources().getString(R.string.title_sign_up));
        tvTopRight.setVisibility(View.GONE);
        rvSignup.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created only once and is reused if initView runs again.
        if (mySignUpListAdapter == null){
            mySignUpListAdapter = new MySignUpListAdapter(this);
        }

        rvSignup.setAdapter(mySignUpListAdapter);

    }

    @Override
    public void initData() {
        // The page index starts at 0 here.
        getNetData(0);
    }

    private void getNetData(int index) {
        // Values are joined into the query as they are, for example
        // ...?key=K&value=V&activitiesType=signUp&pageNumber=0.
        String url = UrlUtils.URL_GET_SIGN_UP_INFO+"?key="+Constant.KEY_PHONE+"&value="+Constant.VALUE_PHONE+"&activitiesType=signUp&pageNumber="+index;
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

    private void parseSignUp(String json) {
        Gson gson = new Gson();
        SignUpListBean signUpListBean = null;
        try {
            signUpListBean = gson.fromJson(json, SignUpListBean.class);
            // An empty reply or one without a message counts as not JSON.
            if (signUpListBean == null || signUpListBean.getMessage() == null) {
                throw new JsonSyntaxException("no message");
            }
        }catch (Exception e){
            ToastUtils.show("解析数据出错");
            return;
        }
        SignUpListBean.MessageBean message = signUpListBean.getMessage();
        String type = message.getType();
        // The server's message text is shown whether the type is success or not.
        ToastUtils.show(message.getContent());
        // TextUtils.equals also accepts a null type; in that case the list is not updated.
        if (TextUtils.equals(type,"success")){
            show(signUpListBean.getResult());
        }

    }

    private void show(List<SignUpListBean.ResultBean> result) {
        mySignUpListAdapter.setDataRefresh(result);
    }

    @OnClick(R.id.iv_top_left)
    public void onViewClicked() {
        finish();
    }
}
