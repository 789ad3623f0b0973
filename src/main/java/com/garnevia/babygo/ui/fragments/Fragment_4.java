/*
 * Drives the personal-center screen, showing the user's profile, children grid, cache size and app
 * version, and routing taps to login, profile and settings screens. Login state lives in static
 * Constant fields mirrored in ShareUtils storage. onResume reloads that state and, when logged in,
 * copies the stored key and value into Constant before getPersonData builds its request from them.
 * The profile reply flows through parsePersonData into mPersonInfo and then show(), which fills
 * the views. Logout runs exitLoginRequest, parseExitLogin, then exitLogin, while onActivityResult
 * derives and stores new credentials after a successful login result for the next onResume to pick
 * up.
 */
package com.garnevia.babygo.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.PersonInfoBean;
import com.garnevia.babygo.module.bean.RegisterBean;
import com.garnevia.babygo.ui.activitys.LoginActivity;
import com.garnevia.babygo.ui.activitys.MainActivity;
import com.garnevia.babygo.ui.activitys.PersonActivity;
import com.garnevia.babygo.ui.activitys.PersonUsuActivity;
import com.garnevia.babygo.ui.adapter.MyNineChildrenAdapter;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.DataCleanManager;
import com.garnevia.babygo.utils.Des;
import com.garnevia.babygo.utils.DialogRedUtil;
import com.garnevia.babygo.utils.OkUtils;
import com.garnevia.babygo.utils.ShareUtils;
import com.garnevia.babygo.utils.TimeUtils;
import com.garnevia.babygo.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The lint suppression covers the constructor taking a MainActivity; onCreateView reassigns
 * mActivity from getActivity() in every case.
 */
@SuppressLint("ValidFragment")
public class Fragment_4 extends Fragment {
    @InjectView(R.id.rl_person_info)
    RelativeLayout rl_person_info;
    @InjectView(R.id.iv_head_portrait)
    ImageView iv_head_portrait;
    @InjectView(R.id.tv_username)
    TextView tv_username;
    @InjectView(R.id.tv_dd_01)
    TextView tvDd01;
    @InjectView(R.id.tv_dd_02)
    TextView tvDd02;
    @InjectView(R.id.tv_dd_03)
    TextView tvDd03;
    @InjectView(R.id.tv_dd_04)
    TextView tvDd04;
    @InjectView(R.id.tv_dd_05)
    TextView tvDd05;
    @InjectView(R.id.tv_jifen)
    TextView tvJifen;
    @InjectView(R.id.ll_setting_1)
    LinearLayout llSetting1;
    @InjectView(R.id.ll_setting_2)
    LinearLayout llSetting2;
    @InjectView(R.id.ll_setting_3)
    LinearLayout llSetting3;
    @InjectView(R.id.ll_setting_4)
    LinearLayout llSetting4;
    @InjectView(R.id.ll_setting_5)
    LinearLayout llSetting5;
    @InjectView(R.id.tv_verson_name)
    TextView tvVersonName;
    @InjectView(R.id.ll_setting_6)
    LinearLayout llSetting6;
    @InjectView(R.id.ll_setting_7)
    LinearLayout llSetting7;
    @InjectView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @InjectView(R.id.tv_exit)
    TextView tvExit;
    @InjectView(R.id.tv_wanshan)
    TextView tvWanshan;
    @InjectView(R.id.rv_boys_girls)
    RecyclerView rv_boys_girls;//孩子的列表
    @InjectView(R.id.ll_person_center_chaobalama)
    LinearLayout ll_person_center_chaobalama;
    @InjectView(R.id.tv_person_center_sex)
    TextView tv_person_center_sex;//显示性别
    @InjectView(R.id.tv_person_center_age)
    TextView tv_person_center_age;//显示年龄

    /**
     * Reused for each navigation intent; nothing reads it after startActivity.
     */
    Intent mIntent;
    MainActivity mActivity;
    /**
     * signKey and value are sent as the key and value request parameters, but the requests read
     * them from Constant.KEY_PHONE and VALUE_PHONE, which are kept in step with these fields.
     */
    private String signKey;//签名
    private String value;
    private String phoneNumber;
    /**
     * Holds the last parsed profile reply, which is assigned before its type is checked;
     * goPersonActivity therefore also requires isPerson.
     */
    private PersonInfoBean mPersonInfo;//个人信息
    /**
     * Becomes true once a profile reply of type success has been parsed.
     */
    private boolean isPerson;
    private MyNineChildrenAdapter myNineChildrenAdapter;//九宫格的适配器

    public Fragment_4() {
        super();
    }

    /**
     * The activity passed here is overwritten by onCreateView with getActivity().
     */
    public Fragment_4(MainActivity activity) {
        super();
        mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
       //这是判断是否登录成功
        Constant.IS_LOGIN = ShareUtils.getBoolean(mActivity,Constant.SP_IS_LOGIN,false);
        if (Constant.IS_LOGIN){
            // reData must come before getPersonData, because the request URL reads
            // Constant.KEY_PHONE and VALUE_PHONE, which reData sets.
            reData();
            getPersonData();
            rv_boys_girls.setVisibility(View.VISIBLE);
        }else {
            tv_username.setText("未登录");
            iv_head_portrait.setImageResource(R.drawable.head_m);
            // INVISIBLE keeps the grid's space in the layout, whereas the badge row below is
            // removed with GONE.
            rv_boys_girls.setVisibility(View.INVISIBLE);
            ll_person_center_chaobalama.setVisibility(View.GONE);
        }

    }

    /**
     * Each stored value falls back to an empty string, so a missing entry produces an empty key or
     * value in later requests.
     */
    private void reData() {
        signKey = ShareUtils.getString(mActivity, Constant.SP_KEY_PHONE,"");
        value = ShareUtils.getString(mActivity, Constant.SP_VALUE_PHONE,"");
        Constant.KEY_PHONE = signKey;
        Constant.VALUE_PHONE = value;
        phoneNumber = ShareUtils.getString(mActivity, Constant.SP_PHONE_NUMBER,"");
        Constant.PHONE_NUMBER = phoneNumber;
    }

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        mActivity = (MainActivity) getActivity();
        View view = View.inflate(getActivity(), R.layout.fragment4, null);
        // Binding must come before initData, which writes to tvCacheSize and tvVersonName.
        ButterKnife.inject(this, view);
        initData();
        return view;
    }


    private void initData() {

        // If reading the cache size fails, the text view keeps its layout default and setup
        // continues.
        try {
            String size = DataCleanManager.getTotalCacheSize(mActivity);
            tvCacheSize.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts empty, so the version view shows nothing if the package lookup throws.
        String versionName = "";
        try {
            PackageManager pm = mActivity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mActivity.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvVersonName.setText(versionName);
    }

    /**
     * 获取个人信息
     */
    private void getPersonData() {
        // Built by plain concatenation, so with empty stored values the query becomes
        // ?key=&value=.
        String url = UrlUtils.URL_GET_PERSON_INFO+"?key="+Constant.KEY_PHONE+"&value="+Constant.VALUE_PHONE;
        OkUtils.create().getHttp(url, new OkUtils.HttpCallBack() {

            @Override
            public void onSuccess(String s) {
                parsePersonData(s);
            }

            // A failed request does nothing; the views keep what they showed before.
            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * If parsing throws, mPersonInfo keeps its previous value; a null or message-less bean is
     * stored first and then rejected with the toast.
     */
    private void parsePersonData(String s) {

        Log.d("wisely", "-------fragment_4:s" + s);
        //解析  gson
        Gson gson = new Gson();
        try {
            mPersonInfo = gson.fromJson(s, PersonInfoBean.class);
            // An empty reply or one without a message counts as not JSON.
            if (mPersonInfo == null || mPersonInfo.getMessage() == null) {
                throw new JsonSyntaxException("no message");
            }
        }catch (Exception e) {
            ToastUtils.show("解析数据出错");
            return;
        }
        PersonInfoBean.MessageBean message = mPersonInfo.getMessage();
        // TextUtils.equals accepts null, so a missing type falls to the else branch and toasts the
        // message content.
        if (TextUtils.equals(message.getType(), "success")) {
            isPerson = true;
            show();
        } else {
            ToastUtils.show(message.getContent());
        }
    }

    private void show() {
        // A reply that arrives after onDestroyView has reset the views shows nothing.
        if (tv_username == null) {
            return;
        }
        // Reads only mPersonInfo, which parsePersonData sets just before calling show().
        PersonInfoBean.ResultBean result = mPersonInfo.getResult();
        String phone = result.getPhone();
        // An empty phone leaves the earlier text in place, such as 未登录.
        if (!TextUtils.isEmpty(phone)) {
            tv_username.setText(phone);
        }

        String gender = result.getGender();
        // Any gender other than exactly male, including null, uses head_w as both the placeholder
        // and the error image.
        int defaultHead;
        if ("male".equals(gender)) {
            defaultHead = R.drawable.head_m;
        } else {
            defaultHead = R.drawable.head_w;
        }
        // Picasso loads asynchronously, so the avatar shows the default until the download
        // completes and keeps it if the load fails.
        Picasso.with(mActivity).load(result.getImgpath()).placeholder(defaultHead).error(defaultHead).into(iv_head_portrait);
        String birthday = result.getBirthday();
        // The badge row needs both a birthday and a gender, and is hidden otherwise.
        if (TextUtils.isEmpty(birthday)||TextUtils.isEmpty(gender)){
            ll_person_center_chaobalama.setVisibility(View.GONE);
        }else {
            ll_person_center_chaobalama.setVisibility(View.VISIBLE);
            // The birthday string is parsed as a long and passed to TimeUtils.getAgeBylong; a
            // result of 3 is shown as 3岁.
            int age = TimeUtils.getAgeBylong(Long.valueOf(birthday));
            tv_person_center_age.setText(age+"岁");
            // A gender that is neither male nor female still shows the row and the age, but leaves
            // the sex text and both backgrounds as they were.
            if ("male".equals(gender)) {
                tv_person_center_sex.setText("潮爸");
                tv_person_center_sex.setBackgroundResource(R.drawable.shape_nine_man_left);
                tv_person_center_age.setBackgroundResource(R.drawable.shape_nine_man_right);
            }else if ("female".equals(gender)){
                tv_person_center_sex.setText("辣妈");
                tv_person_center_sex.setBackgroundResource(R.drawable.shape_nine_woman_left);
                tv_person_center_age.setBackgroundResource(R.drawable.shape_nine_woman_right);
            }
        }
        List<PersonInfoBean.ResultBean.ChildrensBean> childrens = result.getChildrens();

        // A null list and an empty list both take the else branch, which hands null to the adapter
        // and shows tvWanshan.
        if (childrens != null && childrens.size()>0){
            showChildrenList(childrens);
            tvWanshan.setVisibility(View.GONE);
        }else {
            showChildrenList(null);
            tvWanshan.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The adapter is created once and reused, while the layout manager and adapter are set again
     * on every call.
     */
    private void showChildrenList(List<PersonInfoBean.ResultBean.ChildrensBean> childrenInfos) {
        if (myNineChildrenAdapter==null) {
            myNineChildrenAdapter = new MyNineChildrenAdapter(mActivity);
        }
        rv_boys_girls.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv_boys_girls.setAdapter(myNineChildrenAdapter);
        myNineChildrenAdapter.setDataRefresh(childrenInfos);
    }

    /**
     * Ids without a case below, namely tv_dd_01 to tv_dd_05 and ll_setting_1, 3 and 6, reach
     * default and do nothing.
     */
    @OnClick({R.id.rl_person_info, R.id.iv_head_portrait, R.id.tv_dd_01, R.id.tv_dd_02,
            R.id.tv_dd_03, R.id.tv_dd_04, R.id.tv_dd_05, R.id.ll_setting_1, R.id.ll_setting_2,
            R.id.ll_setting_3, R.id.ll_setting_4, R.id.ll_setting_5, R.id.ll_setting_6,
            R.id.ll_setting_7, R.id.tv_exit, R.id.tv_wanshan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The profile row and the avatar share one branch; checkLogin chooses between
            // PersonActivity and LoginActivity.
            case R.id.rl_person_info:
            case R.id.iv_head_portrait:
                checkLogin();
                break;
            case R.id.ll_setting_2:

                if (Constant.IS_LOGIN){
                    goSignUpActivity();
                }else {
                    checkLogin();
                }
                break;
            case R.id.ll_setting_4:
                if (Constant.IS_LOGIN){
                    goPersonUsualActivity();
                }else {
                    checkLogin();
                }
                break;
            case R.id.ll_setting_5:
                // clear() returns the size measured after clearing, or 0M if either step throws.
                tvCacheSize.setText(clear());
                break;
            case R.id.ll_setting_7:
                checkCallPhone();
                break;
            case R.id.tv_exit:
                showExitDialog();
                break;
            case R.id.tv_wanshan:
                if (Constant.IS_LOGIN){
                    goPersonActivity();
                }else {
                    checkLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the right button acts: it opens the dialer with ACTION_DIAL, which does not place the
     * call, using a tel: URI built from the dialog_call_title string.
     */
    private void checkCallPhone() {
        DialogRedUtil.create().show(mActivity, getString(R.string.dialog_call_title),
                getString(R.string.dialog_call_left), getString(R.string.dialog_call_right))
                .setOnClickLeftRightListener(new DialogRedUtil.OnClickLeftRightListener() {
            @Override
            public void clickLeft(View v, AlertDialog dialog) {
            }

            @Override
            public void clickRight(View v, AlertDialog dialog) {
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.dialog_call_title)));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            }
        });
    }

    /**
     * Logged-out users get no dialog. The left button sends the logout request, and the right
     * button has an empty handler.
     */
    private void showExitDialog() {
        if (Constant.IS_LOGIN){
            DialogRedUtil.create().show(mActivity, getString(
                    R.string.dialog_exit_title), getString(R.string.dialog_exit_left), getString(R.string.dialog_exit_right))
                    .setOnClickLeftRightListener(new DialogRedUtil.OnClickLeftRightListener() {
                @Override
                public void clickLeft(View v, AlertDialog dialog) {
                    exitLoginRequest();
                }

                @Override
                public void clickRight(View v, AlertDialog dialog) {

                }
            });
        }
    }

    private void goSignUpActivity() {
        mIntent = new Intent(mActivity, com.garnevia.babygo.ui.activitys.SignUpActivity.class);
        startActivity(mIntent);
    }
    private void goPersonUsualActivity() {
        mIntent = new Intent(mActivity, PersonUsuActivity.class);
        startActivity(mIntent);
    }
    /**
     * Posts the same key and value as the profile request plus Constant.CHANNEL_ID. A network
     * failure shows the NetError toast and leaves the login state unchanged.
     */
    private void exitLoginRequest() {
        String url = UrlUtils.URL_EXIT_LOGIN;
        HashMap<String, String> params = new HashMap<>();
        params.put("key",Constant.KEY_PHONE);
        params.put("value",Constant.VALUE_PHONE);
        params.put("channelId",Constant.CHANNEL_ID);
        OkUtils.create().postHttp(url, params, new OkUtils.HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                parseExitLogin(s);
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(R.string.NetError);
            }
        });
    }

    private void parseExitLogin(String s) {
        Gson gson = new Gson();
        RegisterBean registerBean;
        try {
            registerBean = gson.fromJson(s, RegisterBean.class);
            // An empty reply or one without a message counts as not JSON.
            if (registerBean == null || registerBean.getMessage() == null) {
                throw new JsonSyntaxException("no message");
            }
        }catch (Exception e) {
            ToastUtils.show("解析数据出错");
            return;
        }
        RegisterBean.MessageBean message = registerBean.getMessage();
        String type = message.getType();
        // The server message is shown for every parsed reply, but only type success clears the
        // local login state.
        ToastUtils.show(message.getContent());
        if (TextUtils.equals(type,"success")){
            exitLogin();
        }
    }

    /**
     * Clears both the static flag and the stored flag, so the next onResume also sees a logged-out
     * user. The stored key, value and phone entries are left in place.
     */
    private void exitLogin() {
        rv_boys_girls.setVisibility(View.GONE);
        Constant.IS_LOGIN = false;
        ShareUtils.putBoolean(mActivity,Constant.SP_IS_LOGIN,false);
        tv_username.setText("未登录");
        iv_head_portrait.setImageResource(R.drawable.head_w);
        ll_person_center_chaobalama.setVisibility(View.GONE);
    }

    /**
     * 检测登录状态
     * 登录做该做的事，未登录跳转到登录页面
     */
    private void checkLogin() {
        if (Constant.IS_LOGIN) {
            goPersonActivity();
        } else {
            mIntent = new Intent(mActivity, LoginActivity.class);
            // The result comes back through onActivityResult, matched by RequestCode_Regist.
            startActivityForResult(mIntent, Constant.RequestCode_Regist);
        }
    }

    private void goPersonActivity() {
        // Needs a parsed profile marked success; if the profile request failed or has not returned
        // yet, a toast is shown instead.
        if (mPersonInfo != null &&isPerson) {
            mIntent = new Intent(mActivity, PersonActivity.class);
            mIntent.putExtra(Constant.INTENT_PERSON_INFO,mPersonInfo);
            startActivity(mIntent);
        }else {
            mActivity.showToast("获取个人信息失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the successful-registration result code is handled; any other result leaves all
        // state unchanged.
        if (requestCode == Constant.RequestCode_Regist && resultCode == Constant.ResultCode_RegistSuccess) {
            phoneNumber = data.getStringExtra(Constant.INTENT_USER_NAME);
            try{
                // signKey is the first eight characters of Des.MD5 of the phone number, and value
                // is the phone number encrypted with that key, hex-encoded and upper-cased.
                signKey = Des.MD5(phoneNumber).substring(0, 8);
                value = Des.toHexString(Des.encrypt(phoneNumber, signKey)).toUpperCase();
                // Login is marked only after both derivations succeed; if either throws, no state
                // has been changed yet and only the toast appears.
                Constant.IS_LOGIN = true;
                ShareUtils.putBoolean(mActivity,Constant.SP_IS_LOGIN,Constant.IS_LOGIN);
                Constant.KEY_PHONE = signKey;
                Constant.VALUE_PHONE = value;
                ShareUtils.putString(mActivity,Constant.SP_KEY_PHONE,Constant.KEY_PHONE);
                ShareUtils.putString(mActivity,Constant.SP_VALUE_PHONE,Constant.VALUE_PHONE);
                Constant.PHONE_NUMBER = phoneNumber;
                ShareUtils.putString(mActivity,Constant.SP_PHONE_NUMBER,Constant.PHONE_NUMBER);
                // The phone number is stored as the user name as well.
                Constant.USER_NAME = phoneNumber;
                ShareUtils.putString(mActivity,Constant.SP_USER_NAME,Constant.USER_NAME);
            }catch (Exception e){
                ToastUtils.show("注册,加密失败,请更换账号重试");
                e.printStackTrace();
            }

        }
    }

    private String clear() {
        String totalCacheSize;
        try {
            DataCleanManager.clearAllCache(mActivity);
            totalCacheSize = DataCleanManager.getTotalCacheSize(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
            // 0M is shown in the cache view whenever clearing or re-measuring throws.
            totalCacheSize = "0M";
        }
        return totalCacheSize;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so callbacks arriving later, such as the profile reply
        // handled in show(), must check for null before touching views.
        ButterKnife.reset(this);
    }
}
