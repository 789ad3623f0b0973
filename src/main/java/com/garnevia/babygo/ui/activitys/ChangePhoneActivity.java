/*
 * Runs the first step of changing the account phone number: the user enters the current number,
 * asks for a captcha, then submits the number and captcha to be checked. getCaptcha validates the
 * number, derives signKey and value from it through Des, starts the 60-second countdown on the
 * captcha button and posts the request. submitOldPhone posts the number, the captcha and a key and
 * value taken from Constant. When the reply type is "success", parseJsonIsOld opens
 * ChangePhoneActivity2 with that pair and closes this screen. initView must run before any click,
 * since it creates the timer.
 */
package com.garnevia.babygo.ui.activitys;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.garnevia.babygo.module.bean.RegisterBean;
import com.garnevia.babygo.ui.base.BaseActivity;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.Des;
import com.garnevia.babygo.utils.OkUtils;
import com.garnevia.babygo.utils.StringUtil;

import java.util.HashMap;

public class ChangePhoneActivity extends BaseActivity {


    @InjectView(R.id.iv_main_back)
    ImageView ivMainBack;
    @InjectView(R.id.tv_main_location)
    TextView tvMainLocation;
    @InjectView(R.id.main_title)
    TextView mainTitle;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @InjectView(R.id.et_register_captcha)
    EditText etRegisterCaptcha;
    @InjectView(R.id.tv_get_captcha)
    TextView tvGetCaptcha;
    @InjectView(R.id.tv_login_commit)
    TextView tvLoginCommit;
    /**
     * Set in initView as a 60 000 ms countdown ticking every 1000 ms; getCaptcha starts it and
     * onDestroy cancels it.
     */
    private TimeCount time;
    /**
     * Shared by both requests: getCaptcha derives them from the phone number, and submitOldPhone
     * overwrites them with Constant values, which are what ChangePhoneActivity2 receives.
     */
    private String signKey;
    private String value;
    String phoneNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        tvMainLocation.setVisibility(View.GONE);
        ivMainBack.setVisibility(View.VISIBLE);
        mainTitle.setText("验证旧手机");
        time = new TimeCount(60000, 1000);
    }

    @Override
    public void initData() {

    }

    /**
     * All three clickable views land here and the view id picks the action; any other id does
     * nothing.
     */
    @OnClick({R.id.iv_main_back, R.id.tv_get_captcha, R.id.tv_login_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_main_back:
                finish();
                break;
            case R.id.tv_get_captcha:
                getCaptcha();
                break;
            case R.id.tv_login_commit:
                submitOldPhone();
                break;
        }
    }

    /**
     * 提交旧手机号码
     */
    private void submitOldPhone() {
        phoneNumber = etRegisterPhone.getText().toString().trim();
        String captcha = etRegisterCaptcha.getText().toString().trim();
        signKey = Constant.KEY_PHONE;
        value = Constant.VALUE_PHONE;

        HashMap<String, String> map = new HashMap<>();
        map.put("key", signKey);
        map.put("value", value);
        map.put("phone", phoneNumber);
        map.put("captcha", captcha);
        //key,value,phone,captcha
        OkUtils.create().postHttp(UrlUtils.URL_SUB_IS_OLD_PHONE, map, new OkUtils.HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                parseJsonIsOld(s);
            }

            @Override
            public void onFail(Exception e) {
                showToast(getString(R.string.NetError));
            }
        });
    }

    /**
     * 解析旧手机号码数据
     * @param s
     */
    private void parseJsonIsOld(String s) {
        Gson gson = new Gson();
        RegisterBean bean;
        try {
            // Gson throws JsonSyntaxException on malformed text, and the catch also takes the
            // throw below, so every unusable reply gets one toast and an early return.
            bean = gson.fromJson(s, RegisterBean.class);
            // An empty reply or one without a message counts as not JSON.
            if (bean == null || bean.getMessage() == null) {
                throw new JsonSyntaxException("no message");
            }
        } catch (Exception e) {
            showToast("解析数据出错");
            return;
        }
        RegisterBean.MessageBean msg = bean.getMessage();
        String type = msg.getType();
        // The server's message is shown whatever its type. TextUtils.equals accepts null, so a
        // missing type just fails the check and the user stays on this screen.
        showToast(msg.getContent());
        if (TextUtils.equals(type, "success")) {
            // ChangePhoneActivity2 reads the "key" and "value" extras back in initView. Finishing
            // this screen keeps back navigation from returning to this step.
            Intent intent = new Intent(this,ChangePhoneActivity2.class);
            intent.putExtra("key",signKey);
            intent.putExtra("value",value);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 获取验证码
     */
    private void getCaptcha() {
        phoneNumber = etRegisterPhone.getText().toString().trim();

        try {

            // signKey is the first eight characters of what Des.MD5 returns, and value is the
            // number encrypted under that key, written as upper-case hex. Any exception is only
            // printed, including substring on a result shorter than eight characters, so signKey
            // and value keep their previous contents.
            String md5 = Des.MD5(phoneNumber);
            signKey = md5.substring(0, 8);//密钥

            byte[] value1 = Des.encrypt(phoneNumber, signKey);//value

            value = Des.toHexString(value1).toUpperCase();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The number is checked only after the derivation above; an empty or non-mobile number
        // gets a toast and starts no countdown or request.
        if (!TextUtils.isEmpty(phoneNumber) && StringUtil.isMobile(phoneNumber)) {
            time.start();
            String url = UrlUtils.URL_GET_CAPTCHA_OLD_PHONE;
            HashMap<String, String> map = new HashMap<>();
            map.put("key", signKey);
            map.put("value", value);
            map.put("phone", phoneNumber);
            OkUtils.create().postHttp(url, map, new OkUtils.HttpCallBack() {

                @Override
                public void onSuccess(String s) {
                    parseJsonCaptcha(s);
                }

                @Override
                public void onFail(Exception e) {
                    showToast(getString(R.string.NetError));
                }
            });
        } else {
            showToast("请输入正确的电话号码");
        }
    }

    private void parseJsonCaptcha(String s) {
        Gson gson = new Gson();
        RegisterBean bean;
        try {
            bean = gson.fromJson(s, RegisterBean.class);
            // An empty reply or one without a message counts as not JSON.
            if (bean == null || bean.getMessage() == null) {
                throw new JsonSyntaxException("no message");
            }
        } catch (Exception e) {
            showToast("解析数据出错");
            return;
        }
        RegisterBean.MessageBean msg = bean.getMessage();
        String type = msg.getType();
        showToast(msg.getContent());
        if (TextUtils.equals(type, "success")) {
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep running on a closed screen.
        time.cancel();
    }

    /**
     * 验证码倒计时
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔

        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvGetCaptcha.setText("重新获取");
            tvGetCaptcha.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvGetCaptcha.setClickable(false);
            // Integer division gives whole seconds, e.g. 59999 ms shows "59秒"; the button stays
            // unclickable on each tick until onFinish.
            tvGetCaptcha.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
