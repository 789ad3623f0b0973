/*
 * Drives a phone-number login: the user asks for a captcha, types it, and commits both to the
 * server, and a success reply marks the user as logged in. getCaptcha and submitRegister each post
 * the phone field's text with OkGo and pass the reply string to a parser that reads a RegisterBean
 * message and toasts its content. On a success reply to the commit, the activity returns the phone
 * number to its caller, derives a key and cipher text from the number, stores them with login data
 * in Constant and through ShareUtils, and closes. A 60-second TimeCount locks the captcha button
 * while it counts down; initView must create it before a click or onDestroy uses it.
 */
package com.garnevia.babygo.ui.activitys;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.PersonInfoBean;
import com.garnevia.babygo.module.bean.RegisterBean;
import com.garnevia.babygo.ui.base.BaseActivity;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.Des;
import com.garnevia.babygo.utils.ShareUtils;
import com.garnevia.babygo.utils.StringUtil;
import com.garnevia.babygo.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.rl_login_bg)
    RelativeLayout rlLoginBg;
    @InjectView(R.id.ll_login_wx_btn)
    LinearLayout llLoginWxBtn;
    @InjectView(R.id.ll_login_phone_btn)
    LinearLayout llLoginPhoneBtn;
    @InjectView(R.id.ll_login_type)
    LinearLayout llLoginType;
    @InjectView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @InjectView(R.id.et_register_captcha)
    EditText etRegisterCaptcha;
    @InjectView(R.id.tv_get_captcha)
    TextView tvGetCaptcha;
    @InjectView(R.id.tv_login_commit)
    TextView tvLoginCommit;
    @InjectView(R.id.tv_user_need_know)
    TextView tvUserNeedKnow;
    @InjectView(R.id.ll_login_by_phone)
    LinearLayout llLoginByPhone;

    // 60秒 倒计时
    private TimeCount time;
    /**
     * Holds the trimmed phone text read at the last captcha request or commit. parseJsonRegister
     * reads it when the reply arrives, so the number typed at commit time is the one that gets
     * saved.
     */
    private String phoneNumber;
    private PersonInfoBean mPersonInfo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        // A 60000 ms total with a 1000 ms step means onTick runs about once a second for a minute
        // before onFinish.
        time = new TimeCount(60000, 1000);
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.iv_back, R.id.ll_login_wx_btn, R.id.ll_login_phone_btn, R.id.ll_login_type,
            R.id.tv_get_captcha, R.id.tv_login_commit, R.id.tv_user_need_know})
    public void onViewClicked(View view) {
        // Only three ids get an action here; clicks from the other bound views reach this method
        // but match no case.
        switch (view.getId()) {
            case R.id.tv_get_captcha:
                getCaptcha();
                break;
            case R.id.tv_login_commit:
                //一键登录
                submitRegister();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Unlike getCaptcha, this path runs no local check on the phone or captcha text, so the server
     * reply decides the outcome.
     */
    private void submitRegister() {
        if (!isNetWork()) {
            showToast("请检查网络");
            return;
        }
        phoneNumber = etRegisterPhone.getText().toString().trim();
        String captchaCode = etRegisterCaptcha.getText().toString().trim();
        String url = UrlUtils.URL_SUB_REGISTER;
        HashMap<String, String> params = new HashMap<>();
        params.put("username", phoneNumber);
        params.put("captcha", captchaCode);
        params.put("channelId", Constant.CHANNEL_ID);
        try {
            // The reply is handled asynchronously: onSuccess passes the raw body string to
            // parseJsonRegister. onError toasts a fixed message, adding the response text only
            // when a response exists.
            OkGo.<String>post(url).tag(this).params(params).cacheKey("cacheKey").cacheMode(CacheMode.DEFAULT).execute(new StringCallback() {
                @Override
                public void onSuccess(String stringBack, Call call, Response response) { // 请求成功时回调
                    parseJsonRegister(stringBack);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showToast("网络请求异常!" + (response == null ? "" : response.toString()));
                }
            });
        } catch (Exception e) {
            // This catches only errors thrown while the request is built and queued; failures
            // later in the exchange arrive through onError.
            showToast(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * A reply counts as usable only if it parses and has a message. Its content is then always
     * toasted, and only a type of exactly "success" goes on to the login steps; TextUtils.equals
     * makes a null type fail.
     */
    private void parseJsonRegister(String stringBack) {
        Gson gson = new Gson();
        RegisterBean resultbean;
        try {
            resultbean = gson.fromJson(stringBack, RegisterBean.class);
            // An empty reply or one without a message counts as not JSON.
            if (resultbean == null || resultbean.getMessage() == null) {
                throw new JsonSyntaxException("no message");
            }
        } catch (Exception e) {
            showToast("解析数据出错");
            return;
        }
        RegisterBean.MessageBean message = resultbean.getMessage();
        String type = message.getType();
        String content = message.getContent();
        showToast(content);
        if (TextUtils.equals(type, "success")) {// 注册成功了
            //回传Intent给上一个页面
            Intent intent = new Intent();
            intent.putExtra(Constant.INTENT_USER_NAME, phoneNumber);//用户名
            // The result code and the phone extra reach the screen that started this one once
            // finish runs.
            setResult(Constant.ResultCode_RegistSuccess, intent);
            //登录成功后的业务逻辑
            try {
                // 根据电话号码生成key, 再用这个key加密电话号码生成密文
                signKey = Des.MD5(phoneNumber).substring(0, 8);
                // signKey keeps the first eight characters of the MD5 string of the number and
                // serves as the Des key. value is the Des cipher text of the number as hex,
                // upper-cased. A digest string shorter than eight characters would make substring
                // throw, and the catch below turns that into a toast.
                value = Des.toHexString(Des.encrypt(phoneNumber, signKey)).toUpperCase();
                //保存标识,已经登陆
                Constant.IS_LOGIN = true;
                // The logged-in flag goes both into the static Constant field and through
                // ShareUtils under SP_IS_LOGIN; key, value, phone number and user name follow the
                // same pairing.
                ShareUtils.putBoolean(mActivity,Constant.SP_IS_LOGIN,Constant.IS_LOGIN);
                //保存key和value值得到全局变量里
                Constant.KEY_PHONE = signKey;
                Constant.VALUE_PHONE = value;
                ShareUtils.putString(mActivity,Constant.SP_KEY_PHONE,Constant.KEY_PHONE);
                ShareUtils.putString(mActivity,Constant.SP_VALUE_PHONE,Constant.VALUE_PHONE);

                //保存用户名到本地和全局变量
                Constant.PHONE_NUMBER = phoneNumber;
                ShareUtils.putString(mActivity,Constant.SP_PHONE_NUMBER,Constant.PHONE_NUMBER);
                //第一次登陆,使用手机登陆名字
                Constant.USER_NAME = phoneNumber;
                ShareUtils.putString(mActivity,Constant.SP_USER_NAME,Constant.USER_NAME);
            } catch (Exception e) {
                // A failure anywhere above skips the remaining saves from that point, but finish
                // below still runs, so the screen closes with the result already set.
                ToastUtils.show("注册,加密失败,请更换账号重试");
                e.printStackTrace();
            }
            finish();
        }
    }

    /**
     * Set only on a success reply; they keep the last derived key and cipher text next to the
     * copies in Constant.
     */
    private String signKey;
    private String value;
    /**
     * 请求服务器获取验证码
     */
    private void getCaptcha() {
        if (!isNetWork()){
            showToast("请检查网络");
            return;
        }
        phoneNumber = etRegisterPhone.getText().toString().trim();
        // The timer starts before the request is sent, so the button stays locked for the full
        // minute even if the request later fails. An empty or non-mobile number starts nothing.
        if (!TextUtils.isEmpty(phoneNumber) && StringUtil.isMobile(phoneNumber)) {
            time.start();
            String url = UrlUtils.URL_GET_CAPTCHA;
            HashMap<String, String> params = new HashMap<>();
            params.put("username", phoneNumber);
            try {
                OkGo.<String>post(url).tag(this).params(params).cacheKey("cacheKey").cacheMode(CacheMode.DEFAULT).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String stringBack, Call call, Response response) { // 请求成功时回调
                        parseJsonCaptcha(stringBack);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast("网络请求异常!" + (response == null ? "" : response.toString()));
                    }
                });
            } catch (Exception e) {
                showToast(e.toString());
                e.printStackTrace();
            }
        } else {
            showToast("请输入正确的电话号码");
        }
    }

    /**
     * Parses the captcha reply the same way as the commit reply and toasts its content; a success
     * type leads to no further step.
     */
    private void parseJsonCaptcha(String stringBack) {
        Gson gson = new Gson();
        RegisterBean resultbean;
        try {
            resultbean = gson.fromJson(stringBack, RegisterBean.class);
            // An empty reply or one without a message counts as not JSON.
            if (resultbean == null || resultbean.getMessage() == null) {
                throw new JsonSyntaxException("no message");
            }
        } catch (Exception e) {
            showToast("解析数据出错");
            return;
        }
        RegisterBean.MessageBean message = resultbean.getMessage();
        String type = message.getType();
        String content = message.getContent();
        showToast(content);
        if (TextUtils.equals(type, "success")) {
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep running on a closed screen.
        time.cancel();
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the minute ends, the button becomes clickable again with a retry label.
            tvGetCaptcha.setText("重新获取");
            tvGetCaptcha.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick shows the whole seconds left by integer division and keeps the button
            // unclickable; for example, 42700 ms shows "42秒".
            tvGetCaptcha.setClickable(false);
            tvGetCaptcha.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
