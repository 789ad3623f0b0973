/*
 * Shows the order form for signing up to an activity. The launching intent supplies the activity
 * details and the required number of children and adults, and these are shown as a highlighted
 * prompt. A logged-in user picks travelers in SelectPlayerActivity. onActivityResult then fills
 * the traveler ids and the two name lists, and signUp reads them. signUp checks the selection,
 * contact name and phone, then sends a GET to the createActivities endpoint. parseResponse turns
 * the reply into a FillInOrderBean; on success it opens SubmitOrderResultActivity and finishes,
 * otherwise it shows the server message or a generic toast.
 */
package com.garnevia.babygo.ui.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.FillInOrderBean;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.DialogUtil;
import com.garnevia.babygo.utils.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Desc: 填写订单页面
 */
public class FillInOrderActivity extends Activity implements View.OnClickListener {

    /**
     * Prompt line giving how many adults and children must be chosen; it is looked up and filled
     * in setChildCount.
     */
    TextView tv_select_quantity_adult;
    /**
     * Shows the chosen children's names; the _2 view shows the chosen adults' names.
     */
    TextView tv_select_quantity_child_names;
    TextView tv_select_quantity_child_names_2;
    /**
     * Contact phone, contact name and remark fields; signUp reads and trims all three, and only
     * the remark is optional.
     */
    EditText et_fill_in_order_phone;
    EditText et_fill_in_order_name;
    EditText et_select_quantity_des;

    /** 儿童人数 */
    String count = "0";
    /**
     * Shows the activity name held in role and the deadline held in endData.
     */
    TextView tv_select_quantity_role;
    TextView tv_select_quantity_deadline;
    TextView tv_fill_in_order_need_know;
    /**
     * Tappable rows for children's names and (the _2 row) adults' names; both open the traveler
     * picker, and onActivityResult makes the right ones visible while hiding the RelativeLayout
     * placeholder.
     */
    LinearLayout ll_select_quantity_child_names;
    LinearLayout ll_select_quantity_child_names_2;
    RelativeLayout rl_select_quantity_child_names;

    /**
     * Activity name from the "name" extra.
     */
    String role = "";
    /**
     * Deadline string from the intent; it is shown on screen and sent as endDate.
     */
    String endData = "";
    /**
     * Activity id from the "id" extra, sent as productId.
     */
    String id = "";
    /**
     * Adult count as a decimal string, paired with count for children; both stay "0" unless the
     * count extra has exactly two entries.
     */
    String count_adult = "0";
    /**
     * Comma-separated traveler ids sent as travelersId; onActivityResult clears and rebuilds it
     * from each new selection.
     */
    String ids = "212,211";
    /**
     * Comma-separated names of chosen children and of chosen adults; signUp refuses to submit
     * while both are empty.
     */
    String names = "";
    String names_adult = "";

    /**
     * The extra keys here must match those read in getIntentParams. count is {children, adults}.
     */
    public static void show(Context context, String id, String name, String endData, String index,
                            int[] count, int beginAge, int endAge, String ageType,
                            String momo, String joinType, String sex, String cardType) {

        // Example: count {1, 2} means one child and two adults, which getIntentParams stores as
        // count "1" and count_adult "2".
        Intent intent = new Intent(context, FillInOrderActivity.class);
        intent.putExtra("id", id);//id
        intent.putExtra("name", name);//活动名称
        intent.putExtra("endData", endData);//活动截止日期
        intent.putExtra("index", index);
        intent.putExtra("count", count);
        intent.putExtra("beginAge", beginAge);
        intent.putExtra("endAge", endAge);
        intent.putExtra("ageType", ageType);
        intent.putExtra("momo", momo);
        intent.putExtra("joinType", joinType);
        intent.putExtra("sex", sex);
        intent.putExtra("cardType", cardType);
        context.startActivity(intent);
    }
    //定义的几个变量
    String cardType;
    /**
     * Participant constraints copied from the intent and forwarded unchanged to
     * SelectPlayerActivity.
     */
    String sex;
    String joinType;
    String momo;
    int beginAge;
    int endAge;
    private String ageType;
    /**
     * Goods id from the "index" extra, sent as the id parameter of the order request.
     */
    String index;

    //获取数据
    private void getIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or wrongly sized array leaves both counts at "0", and the prompt then asks
            // for zero adults.
            int[] ints = intent.getIntArrayExtra("count");
            if (ints != null && ints.length == 2) {
                count = String.valueOf(intent.getIntArrayExtra("count")[0]);
                count_adult = String.valueOf(intent.getIntArrayExtra("count")[1]);
            }
            role = intent.getStringExtra("name");
            id = intent.getStringExtra("id");
            endData = intent.getStringExtra("endData");
            index = intent.getStringExtra("index");
            // Missing age bounds read as -1, which is forwarded as is.
            beginAge = intent.getIntExtra("beginAge", -1);
            endAge = intent.getIntExtra("endAge", -1);
            ageType = intent.getStringExtra("ageType");
            momo = intent.getStringExtra("momo");
            joinType = intent.getStringExtra("joinType");
            sex = intent.getStringExtra("sex");
            cardType = intent.getStringExtra("cardType");
        }
    }
    public FillInOrderActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_order);
        // Intent values must be read before initView, because initView displays role, endData,
        // momo and both counts.
        getIntentParams();
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_simple_title)).setText("填写订单");
        setNeedKnow();
        ll_select_quantity_child_names = (LinearLayout) findViewById(R.id.ll_select_quantity_child_names);
        ll_select_quantity_child_names.setOnClickListener(this);

        ll_select_quantity_child_names_2 = (LinearLayout) findViewById(R.id.ll_select_quantity_child_names_2);
        ll_select_quantity_child_names_2.setOnClickListener(this);
        rl_select_quantity_child_names = (RelativeLayout) findViewById(R.id.rl_select_quantity_child_names);

        et_fill_in_order_phone = (EditText) findViewById(R.id.et_fill_in_order_phone);
        et_fill_in_order_name = (EditText) findViewById(R.id.et_fill_in_order_name);
        et_select_quantity_des = (EditText) findViewById(R.id.et_select_quantity_des);

        // The activity's memo becomes the remark field's hint; whatever the user types is sent as
        // memo.
        if (!TextUtils.isEmpty(momo)) {
            et_select_quantity_des.setHint(momo);
        }
        Log.d("wisely", "fill-------------momo:" + momo);

        tv_select_quantity_role = (TextView) findViewById(R.id.tv_select_quantity_role);
        tv_select_quantity_role.setText(role);
        tv_select_quantity_deadline = (TextView) findViewById(R.id.tv_select_quantity_deadline);
        tv_select_quantity_deadline.setText("截止时间：" + endData);
        tv_select_quantity_child_names = (TextView) findViewById(R.id.tv_select_quantity_child_names);
        tv_select_quantity_child_names_2 = (TextView) findViewById(R.id.tv_select_quantity_child_names_2);
        setChildCount();

        // Back, the select button and both name rows share onClick; the confirm button submits the
        // order.
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        findViewById(R.id.tv_goto_select).setOnClickListener(this);
        findViewById(R.id.tv_fill_in_order_confirm).setOnClickListener(this);
    }

    /**
     * Builds the prompt with the numbers coloured red. When both counts are set, the adult figure
     * runs from index 5 (after the five-character prefix) up to the first 名, and the child figure
     * from just after 童 up to the final 名. Example: 2 adults and 1 child give "请选择成人2名，儿童1名",
     * which colours [5,6) "2" and [10,11) "1".
     */
    private void setChildCount() {
        tv_select_quantity_adult = (TextView) findViewById(R.id.tv_select_quantity_adult);
        SpannableString ss = null;

        // Empty strings count as zero; a non-numeric string would make Integer.valueOf throw
        // NumberFormatException.
        Integer num = 0;
        Integer num1 = 0;
        if (!TextUtils.isEmpty(count)) {
            num = Integer.valueOf(count);
        }
        if (!TextUtils.isEmpty(count_adult)) {
            num1 = Integer.valueOf(count_adult);
        }
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff4019"));
        if (num != 0 && num1 != 0) {

            String s = "请选择成人" + num1 + "名，儿童" + num + "名";
            int end = s.indexOf("名");
            int index = s.lastIndexOf('童');
            ss = new SpannableString(s);
            ForegroundColorSpan spanS = new ForegroundColorSpan(Color.parseColor("#ff4019"));
            ss.setSpan(spanS, 5, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(span, index + 1, ss.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else if (num == 0) {
            ss = new SpannableString("请选择成人" + num1 + "名");
            // The span runs from the first digit up to, but not including, the trailing 名, so
            // multi-digit counts are coloured whole.
            ss.setSpan(span, 5, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else if (num1 == 0) {
            ss = new SpannableString("请选择儿童" + num + "名");
            ss.setSpan(span, 5, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        tv_select_quantity_adult.setText(ss);
    }

    /**
     * Colours the layout's notice text from character 7 onward and makes that part clickable,
     * opening UserInstructionActivity. The text must be at least 7 characters long or setSpan
     * throws.
     */
    private void setNeedKnow() {
        tv_fill_in_order_need_know = (TextView) findViewById(R.id.tv_fill_in_order_need_know);
        SpannableString ss = new SpannableString(tv_fill_in_order_need_know.getText());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#8fcc14"));
        ss.setSpan(span, 7, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserInstructionActivity.show(FillInOrderActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#8fcc14"));
            }
        };
        ss.setSpan(clickableSpan, 7, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_fill_in_order_need_know.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv_fill_in_order_need_know.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_goto_select:
            case R.id.ll_select_quantity_child_names:
            case R.id.ll_select_quantity_child_names_2:
                //判断有没有登录
                boolean isLogin = ShareUtils.getBoolean(this, Constant.SP_IS_LOGIN, false);
                if (!isLogin) {
                    //跳转到登录页
                    Intent intent = new Intent(FillInOrderActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    //到 选择出行人页
                    Intent intent = new Intent(FillInOrderActivity.this, SelectPlayerActivity.class);
                    // Required numbers of children and adults; the picker enforces the constraints
                    // passed below.
                    intent.putExtra("child", Integer.valueOf(count));
                    intent.putExtra("adult", Integer.valueOf(count_adult));
                    intent.putExtra("beginAge", beginAge);
                    intent.putExtra("endAge", endAge);
                    intent.putExtra("ageType", ageType);
                    intent.putExtra("joinType", joinType);
                    intent.putExtra("sex", sex);
                    intent.putExtra("cardType", cardType);
                    Log.d("wisely", "-----beginAge:" + beginAge);
                    Log.d("wisely", "-----endAge:" + endAge);
                    Log.d("wisely", "-----joinType:" + joinType);
                    Log.d("wisely", "-----sex:" + sex);
                    Log.d("wisely", "-----cardType:" + cardType);
                    // Request code 121 is sent, but onActivityResult filters on resultCode only.
                    startActivityForResult(intent, 121);
                }
                break;

            case R.id.tv_fill_in_order_confirm:
                signUp();
                break;
        }
    }
    //提交订单
    private void signUp() {
        // Checks run in order: login, traveler chosen, contact name, phone. The first one that
        // fails shows its message and stops the submission.
        boolean isLogin = ShareUtils.getBoolean(this, Constant.SP_IS_LOGIN, false);
        if (!isLogin) {
            Intent intent = new Intent(FillInOrderActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {

            // True when both name lists are empty, i.e. no traveler has come back from the picker.
            if (!(!TextUtils.isEmpty(names) || !TextUtils.isEmpty(names_adult))) {
                Toast.makeText(this, "您还没选择出行人", Toast.LENGTH_SHORT).show();
                return;
            }
            //校验输入框
            String phone = et_fill_in_order_phone.getText().toString().trim();
            String name = et_fill_in_order_name.getText().toString().trim();
            String desc = et_select_quantity_des.getText().toString().trim();

            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, "联系人姓名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!checkPhone(phone)) {
                Toast.makeText(this, "请检查输入的手机号是否正确", Toast.LENGTH_SHORT).show();
                return;
            }
            //联网请求
            String url = UrlUtils.BASE_URL + "/api/order/createActivities.jhtml";
            Map<String, String> params = new HashMap<>();
            // The stored key and value strings go with every order and fall back to empty when
            // never saved.
            String key = ShareUtils.getString(this, Constant.SP_KEY_PHONE, "");
            String value = ShareUtils.getString(this, Constant.SP_VALUE_PHONE, "");
            params.put("key", key);
            params.put("value", value);
            params.put("id", index);//商品ID
            // Children first: one child and two adults give quantity "1,2".
            params.put("quantity", count + "," + count_adult);//儿童,成人
            params.put("travelersId", ids);
            params.put("activitiesType", "signUp");
            params.put("productId", id);//活动id
            params.put("consignee", name);
            params.put("phone", phone);
            params.put("endDate", endData);
            if (!TextUtils.isEmpty(desc)) {
                params.put("memo", desc);
            }
            // The dialog stays up until parseResponse or onError closes it, or until onPause.
            showProgressDialog();
            OkGo.get(url).params(params).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.d("wisely", ">----s:" + s);
                    parseResponse(s);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Log.d("wisely", ">--90--e:" + e);
                    Toast.makeText(FillInOrderActivity.this, "提交订单时发生错误", Toast.LENGTH_SHORT).show();
                   closeProgressDialog();
                }
            });
        }
    }
    //解析
    private void parseResponse(String result) {
        // Closed first so the dialog goes away on every outcome, including bodies that fail to
        // parse.
        closeProgressDialog();
        Gson gson = new Gson();
        FillInOrderBean bean;
        try {
            bean = gson.fromJson(result, FillInOrderBean.class);
        } catch (JsonSyntaxException e) {
            bean = null;
        }
        // A null bean, e.g. from an empty body or one that is not JSON, falls through to the
        // generic failure toast.
        if (bean != null) {
            if (bean.isSuccessful()) {
                String sn = bean.getSn();// 获取订单流水号
                // The result screen is started only while this activity is not finishing; this
                // screen closes either way, so Back does not return to the submitted form.
                if (!isFinishing()) {
                    SubmitOrderResultActivity.show(FillInOrderActivity.this);
                }
                finish();
            } else {
                if (null != bean.getMessage()) {
                    FillInOrderBean.Message message = bean.getMessage();
                    // A message of type "warn" gets a dialog; any other type is shown as a short
                    // toast of its content.
                    if ("warn".equals(message.getType())) {
                        DialogUtil.show(this, message.getContent());
                    } else {
                        if (!isFinishing()) {
                            Toast.makeText(FillInOrderActivity.this, bean.getMessage().getContent(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (!isFinishing()) {
                        Toast.makeText(FillInOrderActivity.this, "提交订单失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            if (!isFinishing()) {
                Toast.makeText(FillInOrderActivity.this, "提交订单失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    //回调方法——>展示提交的选择信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("wisely", ">----requestCode:" + requestCode + "---resultCode:" + resultCode + "---data:" + data);
        // Only the players result code is handled, whatever the requestCode. All three selection
        // fields are reset first so an earlier choice cannot linger.
        if (resultCode == Constant.ResultCode_Players) {
            if (data != null) {
                ids = "";
                names = "";
                names_adult = "";
                ArrayList<String> idList = data.getStringArrayListExtra("ids");
                ArrayList<String> nameList = data.getStringArrayListExtra("names");
                ArrayList<String> ageList = data.getStringArrayListExtra("isAdults");
                //ids
                for (int i = 0; i < idList.size(); i++) {
                    if (i == idList.size() - 1) {
                        ids += idList.get(i);
                    } else {
                        ids += (idList.get(i) + ",");
                    }
                }
                Log.d("wisely", ">----------id:" + ids);
                //names
                for (int i = 0; i < nameList.size(); i++) {
                    String age = ageList.get(i);
                    if ("成人".equals(age)) {
                        // The last-item test uses the whole list, so a group whose last member is
                        // not the final item ends with a comma that is trimmed below. Example:
                        // names [A, B, C] with ages [成人, child, 成人] give names_adult "A,C" and
                        // names "B," trimmed to "B".
                        if (i == nameList.size() - 1) {
                            names_adult += nameList.get(i);
                        } else {
                            names_adult += (nameList.get(i) + ",");
                        }
                    }
                }
                if (!TextUtils.isEmpty(names_adult)) {
                    if (names_adult.endsWith(",")) {
                        names_adult = names_adult.substring(0, names_adult.length() - 1);
                    }
                }
                for (int i = 0; i < nameList.size(); i++) {
                    String age = ageList.get(i);
                    if (!"成人".equals(age)) {
                        if (i == nameList.size() - 1) {
                            names += nameList.get(i);
                        } else {
                            names += (nameList.get(i) + ",");
                        }
                    }
                }
                if (!TextUtils.isEmpty(names)) {
                    if (names.endsWith(",")) {
                        names = names.substring(0, names.length() - 1);
                    }
                }
                Log.d("wisely", ">----------name:" + names + "--names_adult:" + names_adult);
                //更新UI
                Integer numC = Integer.valueOf(count);
                Integer numA = Integer.valueOf(count_adult);
                rl_select_quantity_child_names.setVisibility(View.GONE);

                // Both counts set: both rows plus the divider. Only one count set: just that row,
                // without the divider. Both zero: no row is shown.
                if (numC != 0 && numA != 0) {
                    findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                    ll_select_quantity_child_names.setVisibility(View.VISIBLE);
                    ll_select_quantity_child_names_2.setVisibility(View.VISIBLE);
                    tv_select_quantity_child_names.setText(names);//儿童名字
                    tv_select_quantity_child_names_2.setText(names_adult);//成人名字
                } else if (numC != 0) {
                    findViewById(R.id.view_line).setVisibility(View.GONE);
                    ll_select_quantity_child_names.setVisibility(View.VISIBLE);
                    tv_select_quantity_child_names.setText(names);
                } else if (numA != 0) {
                    findViewById(R.id.view_line).setVisibility(View.GONE);
                    ll_select_quantity_child_names_2.setVisibility(View.VISIBLE);
                    tv_select_quantity_child_names_2.setText(names_adult);
                }
            }
        }
    }

    ProgressDialog mProDialog;
    /**
     * The dialog is created once and reused; it is attached to the parent activity when this one
     * is hosted inside another. Nothing is shown once the activity is finishing.
     */
    private void showProgressDialog() {
        if (!isFinishing()) {
            if (mProDialog == null) {
                if (getParent() != null) {
                    mProDialog = new ProgressDialog(getParent());
                } else {
                    mProDialog = new ProgressDialog(this);
                }
            }
            // A dialog that is already showing only gets its message refreshed, so repeated
            // submits do not stack dialogs.
            if (!mProDialog.isShowing()) {
                mProDialog.dismiss();
                mProDialog.setMessage("正在提交订单");
                mProDialog.setIndeterminate(false);
                mProDialog.show();
            } else {
                mProDialog.setMessage("正在提交订单");
            }
        }
    }

    private void closeProgressDialog() {
        if (mProDialog != null && mProDialog.isShowing()) {
            mProDialog.dismiss();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the dialog from staying on screen over a paused activity; a response that arrives
        // later still runs parseResponse.
        closeProgressDialog();
    }

    //验证
    private boolean checkPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            if (phone.matches(REGEX_MOBILE)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * An optional +86, 86 or 0086 prefix, one of the listed three-digit prefixes, then exactly
     * eight digits. "13812345678" passes; "12812345678" fails because 12x is not listed.
     */
    public static final String REGEX_MOBILE =
            "(\\+86|86|0086)?(13[0-9]|17[0-9]|15[0-35-9]|14[57]|18[02356789])\\d{8}";
}
