/*
 * Lets the user add a new person record or edit an existing one. initView binds the views through
 * ButterKnife, reads the mode from the intent and, in edit mode, the existing record, which it
 * uses to prefill the form. Taps go to onViewClicked, which either opens pickers that write
 * straight into the sex, birthday and ID-type views or submits the form. updatePersonUsuInfo
 * checks the fields in order and posts them to the add or update URL. parseNewPerson toasts the
 * server's message and closes the screen on success.
 */
package com.garnevia.babygo.ui.activitys;

import android.content.Intent;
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
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.PersonUsuBean;
import com.garnevia.babygo.module.bean.RegisterBean;
import com.garnevia.babygo.ui.base.BaseActivity;
import com.garnevia.babygo.ui.views.IosBottomDialog;
import com.garnevia.babygo.ui.views.picker.util.PopBirthHelper;
import com.garnevia.babygo.ui.views.picker.util.PopOneHelper;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.NoDoubleClickUtils;
import com.garnevia.babygo.utils.OkUtils;
import com.garnevia.babygo.utils.StringUtil;
import com.garnevia.babygo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonNewUsuActivity extends BaseActivity {
    @InjectView(R.id.iv_top_left)
    ImageView ivTopLeft;
    @InjectView(R.id.main_title)
    TextView mainTitle;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.tv_sex)
    TextView tvSex;
    @InjectView(R.id.tv_birth)
    TextView tvBirth;
    @InjectView(R.id.tv_idcard_type)
    TextView tvIdcardType;
    @InjectView(R.id.et_idcard_number)
    EditText etIdcardNumber;
    @InjectView(R.id.ll_add_person_finish)
    LinearLayout llAddPersonFinish;

    /**
     * Set from the intent extra in initView. It selects the update URL and the id parameter in
     * updatePersonUsuInfo.
     */
    private boolean isEditMode;
    /**
     * Record being edited, read from the intent only in edit mode. Its id identifies the record in
     * the update request.
     */
    private PersonUsuBean.ResultBean personUsuInfo;
    /**
     * Kept across taps, so the birthday picker is built once. popOneHelper, by contrast, is
     * rebuilt on every tap.
     */
    PopBirthHelper popBirthHelper;
    PopOneHelper popOneHelper;
    private String mCardType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_person_usu;
    }

    @Override
    public void initView() {
        // ButterKnife.inject must come first, because every field used below is null until it
        // runs.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        tvTopRight.setVisibility(View.GONE);
        isEditMode = intent.getBooleanExtra(Constant.INTENT_PERSON_USU_EDIT, false);
        mCardType = intent.getStringExtra("cardType");
        if (isEditMode) {
            // In edit mode the name field is disabled, but the prefilled name is still read and
            // sent with the update.
            etName.setEnabled(false);
            personUsuInfo = (PersonUsuBean.ResultBean) intent.getSerializableExtra(Constant.INTENT_PERSON_USU_INFO);
            mainTitle.setText(getResources().getString(R.string.title_person_usu_edit));
            initPersonData();
        } else {
            etName.setEnabled(true);
            mainTitle.setText(getResources().getString(R.string.title_person_usu_add));
        }
    }

    private void initPersonData() {
        if (personUsuInfo != null) {
            etName.setText(personUsuInfo.getName());
            tvSex.setText(personUsuInfo.getSex());
            tvBirth.setText(personUsuInfo.getBirthday());
            tvIdcardType.setText(personUsuInfo.getType());
            etIdcardNumber.setText(personUsuInfo.getIdentityCard());
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_top_left, R.id.et_name, R.id.tv_sex, R.id.tv_birth, R.id.tv_idcard_type, R.id.et_idcard_number, R.id.ll_add_person_finish})
    public void onViewClicked(final View view) {
        // et_name and et_idcard_number are registered for clicks too, but they match no case, so
        // this switch does nothing for them.
        switch (view.getId()) {
            case R.id.iv_top_left:
                finish();
                break;
            case R.id.tv_sex:
                showDialogSex(view);
                break;
            case R.id.tv_birth:
                showDialogBirth(view);
                break;

            case R.id.tv_idcard_type:
                showDialogIdType();
                break;

            case R.id.ll_add_person_finish:
                // Submission runs only when NoDoubleClickUtils.isDoubleClick returns false.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    updatePersonUsuInfo();
                }

                break;
        }
    }

    private void updatePersonUsuInfo() {
        HashMap<String, String> params = new HashMap<>();
        String url;
        // Edit mode posts to the update URL with the record's id. Add mode posts to the submit URL
        // without one.
        if (isEditMode) {
            url = UrlUtils.URL_UPDATE_PERSON_USU_INFO;
            params.put("id", personUsuInfo.getId());
        } else {
            url = UrlUtils.URL_SUB_PERSON_USU_INFO;
        }
        params.put("key", Constant.KEY_PHONE);
        params.put("value", Constant.VALUE_PHONE);
        // Fields are checked in the order name, sex, birthday, ID type. The first empty one shows
        // a toast and stops before any request is made. Values are trimmed, so a field holding
        // only spaces counts as empty.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("名字不能为空");
            return;
        } else {
            params.put("name", name);
        }
        String sex = tvSex.getText().toString().trim();
        if (TextUtils.isEmpty(sex)) {
            showToast("性别不能为空");
            return;
        } else {
            params.put("sex", sex);
        }
        String birth = tvBirth.getText().toString().trim();
        if (TextUtils.isEmpty(birth)) {
            showToast("生日不能为空");
            return;
        } else {
            params.put("birthday", birth);
        }
        String cardType = tvIdcardType.getText().toString().trim();
        if (TextUtils.isEmpty(cardType)) {
            showToast("证件类型不能为空");
            return;
        } else {
            params.put("type", cardType);
        }
        String inputId = etIdcardNumber.getText().toString().trim();
        //判断身份证号码是否为空还有是否合法
        if (StringUtil.isCard(inputId)) {
            params.put("identityCard", inputId);
        }else{
            if(TextUtils.isEmpty(inputId)) {
                params.put("identityCard", "");
            }else{
                showToast("请输入正确的身份证号");
                return;
            }
        }

        // The request goes out only after every check has passed. A failed request just shows a
        // toast and leaves the form as it is.
        OkUtils.create().postHttp(url, params, new OkUtils.HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                parseNewPerson(s);
            }

            @Override
            public void onFail(Exception e) {
                showToast("提交失败");
            }
        });

    }

    /**
     * A parse error, or a reply without a message, shows a generic error toast and keeps the
     * screen open. Otherwise the server's message is shown, and the screen closes only when its
     * type is success.
     */
    private void parseNewPerson(String s) {
        Gson gson = new Gson();
        RegisterBean registerBean = null;
        try {
            registerBean = gson.fromJson(s, RegisterBean.class);
            // An empty reply or one without a message counts as not JSON.
            if (registerBean == null || registerBean.getMessage() == null) {
                throw new JsonSyntaxException("no message");
            }
        } catch (Exception e) {
            ToastUtils.show("解析数据出错");
            return;
        }
        RegisterBean.MessageBean messageBean = registerBean.getMessage();
        String type = messageBean.getType();
        ToastUtils.show(messageBean.getContent());
        if (TextUtils.equals(type, "success")) {
            finish();
        }
    }

    /**
     * The given view is cast to TextView and receives the chosen option's text. onViewClicked
     * calls this only with tv_sex.
     */
    private void showDialogSex(final View viewSex) {
        IosBottomDialog.Builder builder = new IosBottomDialog.Builder(mActivity);
        builder.addOption("男", getResources().getColor(R.color.text_green), new IosBottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                ((TextView) viewSex).setText("男");
            }
        }).addOption("女", getResources().getColor(R.color.text_green), new IosBottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                ((TextView) viewSex).setText("女");
            }
        }).create().show();
    }

    //选择生日
    private void showDialogBirth(final View viewBirth) {
        if (popBirthHelper == null) {
            popBirthHelper = new PopBirthHelper(this);
        }
        // The listener is replaced on each tap, so the chosen date always goes to the view passed
        // in this time.
        popBirthHelper.setOnClickOkListener(new PopBirthHelper.OnClickOkListener() {
            @Override
            public void onClickOk(String birthday) {
                ((TextView) viewBirth).setText(birthday);
            }
        });
        popBirthHelper.show(getWindow().getDecorView());
    }

    //选择证件类型 -身份证
    private void showDialogIdType() {
        // The type list holds a single entry, so the picker offers only that one ID type.
        popOneHelper = new PopOneHelper(this);
        List<String> typeList = new ArrayList<>();
        typeList.add("身份证");
        popOneHelper.setListItem(typeList);
        popOneHelper.setOnClickOkListener(new PopOneHelper.OnClickOkListener() {
            @Override
            public void onClickOk(String type) {
                tvIdcardType.setText(type);
            }
        });
        popOneHelper.show(getWindow().getDecorView());
    }
}
