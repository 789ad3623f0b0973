/*
 * Shows and edits the user's profile: nickname, phone, sex, birthday, city, school, enrollment
 * year, head picture and a list of at most nine children. initView binds the views and builds the
 * pickers, and initData fills the form from the PersonInfoBean passed in the Intent. Click
 * handlers change the fields in place through bottom dialogs and pickers. A new head picture goes
 * through the gallery or camera, the system crop screen and a separate upload whose returned url
 * is kept in imgUrl. Saving posts all fields, including imgUrl and the children read back from
 * their rows, and closes the screen on success.
 */
package com.garnevia.babygo.ui.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.PersonInfoBean;
import com.garnevia.babygo.module.bean.UpDateImgBean;
import com.garnevia.babygo.ui.base.BaseActivity;
import com.garnevia.babygo.ui.views.IosBottomDialog;
import com.garnevia.babygo.ui.views.picker.util.PopBirthHelper;
import com.garnevia.babygo.ui.views.picker.util.PopDateHelper;
import com.garnevia.babygo.ui.views.picker.util.PopOneHelper;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.DialogRedUtil;
import com.garnevia.babygo.utils.LogUtil;
import com.garnevia.babygo.utils.OkUtils;
import com.garnevia.babygo.utils.TimeUtils;
import com.garnevia.babygo.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人信息界面
 */

public class PersonActivity extends BaseActivity {

    @InjectView(R.id.main_title)
    TextView mainTitle;
    @InjectView(R.id.iv_top_left)
    ImageView iv_top_left;
    @InjectView(R.id.tv_top_right)
    TextView tv_save_personinfo;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.cardview_img)
    ImageView cardview_img;
    @InjectView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @InjectView(R.id.rl_head_1_1)
    RelativeLayout rlHead11;
    @InjectView(R.id.et_nickname)
    EditText etNickname;
    @InjectView(R.id.ll_name_1_2)
    LinearLayout llName12;
    @InjectView(R.id.tv_phonenumber)
    TextView tvPhonenumber;
    @InjectView(R.id.ll_phone_1_3)
    LinearLayout llPhone13;
    @InjectView(R.id.tv_sex)
    TextView tvSex;
    @InjectView(R.id.ll_sex_2_1)
    LinearLayout llSex21;
    @InjectView(R.id.tv_birth)
    TextView tvBirth;
    @InjectView(R.id.ll_birth_2_2)
    LinearLayout llBirth22;
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.ll_city_2_3)
    LinearLayout llCity23;
    @InjectView(R.id.et_school)
    EditText etSchool;
    @InjectView(R.id.ll_school_2_4)
    LinearLayout llSchool24;
    @InjectView(R.id.tv_school_year)
    TextView tvSchoolYear;
    @InjectView(R.id.ll_graduate_2_5)
    LinearLayout llGraduate25;
    @InjectView(R.id.tv_children_number)
    TextView tv_children_number;
    @InjectView(R.id.tv_add_child)
    TextView tvAddChild;
    @InjectView(R.id.ll_person_info)
    LinearLayout llPersonInfo;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.ll_children_container)
    LinearLayout ll_children_container;
    
    /**
     * Rebuilt on every changeHeadIcon call, so it only refers to the most recent head-picture
     * dialog.
     */
    private IosBottomDialog iosBottomDialogHead;

    /**
     * Holds the last cropped head image, put on ivHeadImg as soon as the crop returns it.
     */
    private Bitmap mBitmap;
    /**
     * Mirrors ll_children_container's row count; getChildrenNum refreshes it and its label after
     * each add or removal.
     */
    private int childrenNum;
    /**
     * Comes from the Intent in initView; when it is null, show leaves the form as the layout draws
     * it.
     */
    private PersonInfoBean personInfo;
    /**
     * First set from the server's image path in show, replaced by the upload's url when an upload
     * succeeds, and sent as imgPath when saving.
     */
    private String imgUrl;//图片路径
    /**
     * Directory on external storage used for the camera's output, the crop output and the JPEG
     * written by setPicToView, all under the one file name imgName.
     */
    private String PATH = Environment.getExternalStorageDirectory()+ "/DCIM/Camera/";
    private String imgName = "head.jpg";//圖片名字
    /**
     * Its OK listener only toasts the chosen date and time.
     */
    PopDateHelper popDateHelper;
    PopOneHelper popOneHelper;
    /**
     * Created on the first birthday tap and reused afterwards.
     */
    PopBirthHelper popBirthHelper;

    @Override
    public int getLayoutId() {
        // Layout whose views ButterKnife.inject binds at the start of initView.
        return R.layout.activity_person;
    }

    /**
     * 初始化效果
     */
    @Override
    public void initView() {
        // Must come first: everything below, and show later, reads the injected view fields.
        ButterKnife.inject(this);

        Intent intent = getIntent();
        // Can be null if the Intent carries no profile; show checks for that.
        personInfo = (PersonInfoBean) intent.getSerializableExtra(Constant.INTENT_PERSON_INFO);

        //日期选择器
        popDateHelper = new PopDateHelper(this);
        popDateHelper.setOnClickOkListener(new PopDateHelper.OnClickOkListener() {
            @Override
            public void onClickOk(String date, String time) {
                Toast.makeText(mActivity, date + " " + time, Toast.LENGTH_LONG).show();
            }
        });

        //入学年份选择器
        popOneHelper = new PopOneHelper(this);
        // For current year Y, i = 0 gives Y-50+0+1 = Y-49 and i = 51 gives Y-50+51+1 = Y+2, so the
        // list holds 52 years in ascending order.
        List<String> yearList = new ArrayList<String>();
        int yearNumber = 52;    //从49年前到2年后
        for (int i = 0; i < yearNumber; i++) {
            int mYear = Calendar.getInstance().get(Calendar.YEAR) - 50 + i + 1;
            yearList.add(mYear + "");
        }
        popOneHelper.setListItem(yearList);
        // The chosen year goes into tvSchoolYear, which upDatePersonInfo sends as enrollmentYear.
        popOneHelper.setOnClickOkListener(new PopOneHelper.OnClickOkListener() {
            @Override
            public void onClickOk(String str) {
                tvSchoolYear.setText(str);
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The form is filled once, when the screen opens; returning from another screen keeps the edits.
        getChildrenNum();
        // getChildrenNum runs first so the label reads zero children even when personInfo is null;
        // show then adds rows, and each add recounts.
        show();
    }

    private void show() {
        if (personInfo != null) {
            PersonInfoBean.ResultBean result = personInfo.getResult();
            // With no result, the user only gets a toast and every field keeps its layout value.
            if (result == null) {
                showToast(getResources().getString(R.string.toast_empty));
                return;
            }
            //图片路径
            imgUrl = result.getImgpath();
            //昵称
            String nickname = result.getNickname();
            // The placeholder nickname becomes empty text, so saving without typing sends an empty
            // nickname rather than the placeholder.
            if(nickname.equals("未设置昵称"))
                nickname="";
            etNickname.setText(nickname);

            tvPhonenumber.setText(result.getPhone());
            String sex = result.getGender();
            sex = getSex(sex);
            tvSex.setText(sex);

            // The birthday string is parsed as a long and formatted by TimeUtils; an empty
            // birthday leaves tvBirth untouched.
            if (!TextUtils.isEmpty(result.getBirthday())) {
                String birthday = TimeUtils.getBirthdayFormat(Long.valueOf(result.getBirthday()));
                tvBirth.setText(birthday);
            }

            // The city field is set to a fixed text whatever result holds, and that text is what
            // saving sends as areaName.
            tvCity.setText("威海");
            //学校
            etSchool.setText(result.getSchool());
            tvSchoolYear.setText(result.getEnrollmentYear());

            // Any gender other than "male", including null, gets head_w; Picasso shows it while
            // loading and when the load fails.
            int defaultHead = "male".equals(result.getGender()) ? R.drawable.head_m : R.drawable.head_w;
            Picasso.with(this)
                    .load(imgUrl)
                    .placeholder(defaultHead)
                    .error (defaultHead)
                    .into(ivHeadImg);

            //显示孩子信息
            showChildren(result);
        }
    }

    @NonNull
    private String getSex(String sex) {
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("male")) {
                sex = "男";
            } else if (sex.equals("female")) {
                sex = "女";
            }
        }
        return sex;
    }

    /**
     * 显示孩子信息
     * @param result 用户详情描述
     */
    private void showChildren(PersonInfoBean.ResultBean result) {

        // One holder is reused for every row; its three fields are overwritten on each pass.
        ChildHolder childHolder= new ChildHolder();
        List<PersonInfoBean.ResultBean.ChildrensBean> childrenInfos = result.getChildrens();
        // addChildView adds nothing once the container holds 9 rows, so at most nine children
        // are shown.
        for (int i = 0; i < childrenInfos.size() && i < 9; i++) {
            // addChildView appends the row, so getChildAt(i) is that new row only because the loop
            // relies on the container holding no rows beforehand.
            addChildView();
            //获取动态布局中子View对象
            View childView = ll_children_container.getChildAt(i);
            childHolder.et_childname = (EditText)childView.findViewById(R.id.et_childname);
            childHolder.tv_childsex = (TextView)childView.findViewById(R.id.tv_childsex);
            childHolder.tv_childbirth = (TextView)childView.findViewById(R.id.tv_childbirth);
            childHolder.et_childname.setText(childrenInfos.get(i).getName());
            childHolder.tv_childsex.setText(getSex(childrenInfos.get(i).getGender()));
            //将时间戳转换成日期格式
            String birthday_child = TimeUtils.getBirthdayFormat(childrenInfos.get(i).getBirthday());
            childHolder.tv_childbirth.setText(birthday_child);
        }
    }

    /**
     * Ids without a case in the switch below, such as cardview_img and the sex, birth and city
     * rows, end without action.
     */
    @OnClick({R.id.tv_sex, R.id.tv_birth,R.id.rl_head_1_1, R.id.ll_phone_1_3,R.id.ll_graduate_2_5, R.id.tv_add_child,R.id.iv_top_left,R.id.tv_top_right,
            R.id.cardview_img, R.id.ll_sex_2_1, R.id.ll_birth_2_2, R.id.ll_city_2_3 })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv_sex and tv_birth pass the tapped view on, so the dialogs write straight into it;
            // click uses the same helpers for child rows.
            case R.id.tv_sex:
                showDialogSex(view);
                break;
            case R.id.tv_birth:
                showDialogBirth(view);
                break;
            case R.id.rl_head_1_1:
                changeHeadIcon();
                break;
            case R.id.ll_phone_1_3:
                changePhone();
                break;
            case R.id.ll_graduate_2_5:
                showDialogGraduate();
                break;
            case R.id.tv_add_child://添加子项
                addChildView();
                break;
            case R.id.iv_top_left:
                checkBack();
                break;
            case R.id.tv_top_right:
                upDatePersonInfo();
                break;
        }
    }



    /**
     * 检查回退操作
     */
    private void checkBack() {
        // Only the left button calls finish; the right button's handler is empty, so the screen
        // stays open.
        DialogRedUtil.create().show(this,
                getString(R.string.dialog_person_exit),
                getString(R.string.dialog_person_left),
                getString(R.string.dialog_person_right)).setOnClickLeftRightListener(new DialogRedUtil.OnClickLeftRightListener() {
            @Override
            public void clickLeft(View v, AlertDialog dialog) {
                finish();
            }

            @Override
            public void clickRight(View v, AlertDialog dialog) {

            }
        });
    }

    /**
     * 动态添加孩子条目信息
     */
    private void addChildView() {
        // Adds while fewer than nine rows exist: with 8 rows a ninth is added, with 9 the call
        // does nothing; getChildrenNum then updates the count label.
        if (ll_children_container.getChildCount() <= 8) {
            View childView = View.inflate(this, R.layout.item_child_info, null);
            ll_children_container.addView(childView);
            getChildrenNum();
        }
    }

    /**
     * Dispatches taps from views inside the inflated child rows; the sex and birthday dialogs
     * write into the tapped child view.
     */
    public void click(final View v) {
        switch (v.getId()) {
            case R.id.tv_childsex:
                showDialogSex(v);
                break;
            case R.id.tv_childbirth:
                showDialogBirth(v);
                break;
            case R.id.tv_delete_child://删除某view
                checkDeleteChild(v);
                break;
        }
    }

    /**
     * Removal needs v to be a TextView and the pressed left button's text to be 确定; the row
     * removed is v's direct parent, so the delete view must sit directly in the row root.
     */
    private void checkDeleteChild(final View v) {
        DialogRedUtil.create().show(this,
                getString(R.string.dialog_delete_child_title),
                getString(R.string.dialog_delete_child_left),
                getString(R.string.dialog_delete_child_right))
            .setOnClickLeftRightListener(new DialogRedUtil.OnClickLeftRightListener() {
                @Override
                public void clickLeft(View vi, AlertDialog dialog) {
                    if (v instanceof TextView) {
                        String leftText = ((TextView) vi).getText().toString();
                        if (TextUtils.equals(leftText, "确定")) {
                            ViewParent viewParent = v.getParent();
                            ll_children_container.removeView((View) viewParent);
                            getChildrenNum();
                        }
                    }
                }

                @Override
                public void clickRight(View v, AlertDialog dialog) {

                }
            });
    }

    /**
     * 获取孩子数量
     */
    private void getChildrenNum() {
        // The count is read from the container, so rows added by showChildren and by the add
        // button are both counted.
        childrenNum = ll_children_container.getChildCount();
        tv_children_number.setText("（" + childrenNum + "个孩子）");
    }

    /**
     * 提交个人信息到服务器
     */
    private void upDatePersonInfo() {

        String url = UrlUtils.URL_SUB_PERSON_INFO;
        HashMap<String, String> params = new HashMap<>();
        params.put("key", Constant.KEY_PHONE);
        params.put("value", Constant.VALUE_PHONE);
        params.put("phone", tvPhonenumber.getText().toString());
        params.put("imgPath", imgUrl);
        params.put("nickname", etNickname.getText().toString().trim());

        // Any sex text other than 男, including an empty one, is sent as "female".
        params.put("gender", tvSex.getText().toString().equals("男") ? "male" : "female");
        // The birthday is sent as the displayed text, not as the timestamp it was built from.
        params.put("birthday", tvBirth.getText().toString().trim());
        params.put("areaName", tvCity.getText().toString().trim());
        params.put("school", etSchool.getText().toString().trim());
        params.put("enrollmentYear", tvSchoolYear.getText().toString().trim());
        params.put("channelId", Constant.CHANNEL_ID);

        ArrayList<String> namesArr = new ArrayList<>();
        ArrayList<String> gendersArr = new ArrayList<>();
        ArrayList<String> birthdaysArr = new ArrayList<>();
        ChildHolder childHolder = new ChildHolder();
        //添加孩子，从子布局中获取数据
        for (int i = 0; i < ll_children_container.getChildCount(); i++) {
            //获取动态布局中子View对象
            View childView = ll_children_container.getChildAt(i);
            childHolder.et_childname = (EditText) childView.findViewById(R.id.et_childname);
            childHolder.tv_childsex = (TextView) childView.findViewById(R.id.tv_childsex);
            childHolder.tv_childbirth = (TextView) childView.findViewById(R.id.tv_childbirth);
            String childname = childHolder.et_childname.getText().toString();
            String childBirth = childHolder.tv_childbirth.getText().toString();
            //判断上传数据是否为空
            if (TextUtils.isEmpty(childBirth) || TextUtils.isEmpty(childname)) {
                continue;
            } else {
                namesArr.add(childname);
                gendersArr.add(childHolder.tv_childsex.getText().toString().equals("男") ? "male" : "female");
                birthdaysArr.add(childBirth);
            }
        }
        // ArrayList.toString gives "[a, b]", and cutting the first and last character leaves "a,
        // b"; an empty list gives "[]" and so an empty string.
        params.put("names", namesArr.toString().substring(1, namesArr.toString().length() - 1));
        params.put("genders", gendersArr.toString().substring(1, gendersArr.toString().length() - 1));
        params.put("birthdays", birthdaysArr.toString().substring(1, birthdaysArr.toString().length() - 1));

        // On success the screen toasts and closes; on failure it toasts and keeps the form with
        // its edits.
        OkUtils.create().postHttp(url, params, new OkUtils.HttpCallBack() {

            @Override
            public void onSuccess(String s) {
                showToast("保存数据成功");
                finish();
            }

            @Override
            public void onFail(Exception e) {
                showToast(getString(R.string.NetError));
            }
        });
    }


    /**
     * 显示入学年份选择框
     */
    private void showDialogGraduate() {
        // The picker is shown against scrollView; its OK listener, set in initView, fills
        // tvSchoolYear.
        popOneHelper.show(scrollView);
    }

    /**
     * 底部滑出生日的对话框
     */
    private void showDialogBirth(final View viewBirth) {
        // The helper is reused, but the listener is replaced on each call so the date goes into
        // the view tapped most recently.
        if (popBirthHelper == null) {
            popBirthHelper = new PopBirthHelper(this);
        }
        popBirthHelper.setOnClickOkListener(new PopBirthHelper.OnClickOkListener() {
            @Override
            public void onClickOk(String birthday) {
                ((TextView) viewBirth).setText(birthday);
            }
        });
        popBirthHelper.show(scrollView);
    }

    /**
     * 底部滑出性别对话框
     */
    private void showDialogSex(final View viewSex) {
        // A new dialog is built on each tap; each option writes its own text into viewSex, which
        // getSex's reverse mapping expects when saving.
        IosBottomDialog.Builder builder = new IosBottomDialog.Builder(mActivity);
        builder.addOption("男", getResources().getColor(R.color.text_green),
                new IosBottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        ((TextView) viewSex).setText("男");
                    }
                })
                .addOption("女", getResources().getColor(R.color.text_green),
                        new IosBottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                ((TextView) viewSex).setText("女");
                            }
                        })
                .create().show();

    }

    private void changeHeadIcon() {

        IosBottomDialog.Builder builder = new IosBottomDialog.Builder(mActivity);
        // Kept in iosBottomDialogHead; the camera option leads to request 2 and the gallery option
        // to request 1.
        iosBottomDialogHead = builder.addOption("拍照",
                getResources().getColor(R.color.text_green),
                new IosBottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        takePhoto();
                    }
                })
                .addOption("从手机相册选择", getResources().getColor(R.color.text_green),
                        new IosBottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                selectPhoto();
                            }
                        }).create();
        iosBottomDialogHead.show();

    }

    private void selectPhoto() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        // 设置文件类型
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 1 is handled by case 1 in onActivityResult, which crops the picked image.
        startActivityForResult(intentFromGallery, 1);
    }

    /**
     * 调用系统的拍照功能
     */
    private void takePhoto() {

        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PATH, imgName)));
        startActivityForResult(intentFromCapture, 2);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code comes from one starter: 1 from selectPhoto, 2 from takePhoto and 3
        // from cropPhoto.
        switch (requestCode) {
            //从相册选择图片后，触发
            case 1:
                if (resultCode == RESULT_OK) {
                    cropPhoto(data.getData());
                }
                break;
            //拍完照片后，触发
            case 2:
                if (resultCode == RESULT_OK) {
                    // The child path "/head.jpg" names the same file as PATH plus imgName, which
                    // is head.jpg.
                    File temp = new File(PATH, "/head.jpg");
                    cropPhoto(Uri.fromFile(temp));// 裁剪图片
                }
                break;
            //裁剪图片后的处理
            case 3:
                // The crop result is checked through data rather than resultCode; the bitmap
                // arrives in the "data" extra because cropPhoto asks for return-data.
                if (data != null) {
                    mBitmap=data.getParcelableExtra("data");
                    if (mBitmap != null) {
                        // The new head shows at once, before the upload; imgUrl changes only if
                        // parseUpDateImg sees a success reply.
                        ivHeadImg.setImageBitmap(mBitmap);
                        File file=setPicToView(mBitmap);
                        upDateImg(file);
                    }
                }
                break;
        }
    }

    //上传头像到服务器
    private void upDateImg(File file) {
        // Without a network nothing is uploaded, so ivHeadImg shows the new picture while imgUrl
        // still holds the old path.
        if (!isNetWork()) {
            showToast("请检查网络");
        } else {
            try {
                String url = UrlUtils.URL_UPDATE_PERSON_HEAD;
                // Posts the file with its type fields as a request tagged with this activity; the
                // reply goes to parseUpDateImg.
                PostRequest post = OkGo.post(url)
                        .tag(this)
                        .params("fileType", "image")
                        .params("file", file)
                        .params("ftype", "cover")
                        .cacheKey("cacheKey")
                        .cacheMode(CacheMode.DEFAULT);
                post.execute(new StringCallback() {
                                 @Override
                                 public void onSuccess(String s, Call call, Response response) {
                                     LogUtil.LogError(s);
                                     parseUpDateImg(s);
                                 }

                                 @Override
                                 public void onError(Call call, Response response, Exception e) {
                                     super.onError(call, response, e);
                                     // A null response is reported as a timeout; otherwise the
                                     // response and exception are shown and logged.
                                     if(response==null){
                                         showToast("网络超时");
                                     }else{
                                         showToast("网络请求异常!"+response.toString());
                                         LogUtil.LogError(e.toString());
                                     }
                                 }
                             });
            } catch (Exception e) {
                showToast(e.toString());
                e.printStackTrace();
            }
        }
    }

    private void parseUpDateImg(String s) {
        Gson gson = new Gson();
        UpDateImgBean imgBean;
        try {
            imgBean = gson.fromJson(s, UpDateImgBean.class);
            // An empty reply or one without a message counts as not JSON.
            if (imgBean == null || imgBean.getMessage() == null) {
                throw new JsonSyntaxException("no message");
            }
        } catch (Exception e) {
            ToastUtils.show("解析数据出错");
            return;
        }
        UpDateImgBean.MessageBean message = imgBean.getMessage();
        String type= message.getType();
        ToastUtils.show(message.getContent());
        // Only a "success" type puts the returned url into imgUrl; otherwise it keeps the head
        // saved before. The message content is toasted in both cases.
        if(TextUtils.equals(type,"success")){
            imgUrl = imgBean.getUrl();
        }
    }

    /**
     * 裁剪图片
     *
     * @param uri 要裁剪的图片Uri
     */
    public void cropPhoto(Uri uri) {
        // Asks for a square crop scaled to 150 by 150 pixels and for the bitmap in the result,
        // which case 3 reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
        intent.putExtra("crop", "true");// 裁剪框比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);// 输出图片大小
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("scale", true);
        // The output is requested in PATH/head.jpg, the camera's file, so a picked gallery image
        // is not overwritten.
        intent.putExtra("output",Uri.fromFile(new File(PATH, imgName)));
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        // Request code 3 sends the result to the crop case of onActivityResult.
        startActivityForResult(intent, 3);
    }

    /**
     * @param mBitmap
     * @return 将bitmap存到本地后返回file文件
     */
    private File setPicToView(Bitmap mBitmap) {
        String sdStatus = Environment.getExternalStorageState();
        // When external storage is not mounted, null is returned and nothing is written.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            return null;
        }
        FileOutputStream b = null;
        File dirs = new File(PATH);
        if (!dirs.exists()) {
            dirs.mkdirs();// 创建文件夹
        }
        // Each save overwrites the same file, so only the latest head picture is kept on disk.
        String fileName = PATH + imgName;// 图片名字

        try {
            b = new FileOutputStream(fileName);
            // 把数据写入文件
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                // 关闭流
                if (b != null) {
                    b.flush();
                    b.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A File for the path is returned even when opening the stream failed, since that
        // exception is only printed.
        File portraitFile=new File(fileName);
        return portraitFile;
    }

    /**
     * 请求权限
     * @param permission 需要请求的权限
     * @param rationale  权限请求失败之后的弹窗提示
     * @param requestCode  结果回调的代码
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        // When a rationale should be shown, the request waits for the dialog's 确定 button; 取消 has
        // no listener, so no request is made.
        if (shouldShowRequestPermissionRationale(permission)) {
            showAlertDialog("权限需求", rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                    }, "确定", null, "取消");
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }

    }

    /**
     * 显示提示对话框
     * @param title 标题
     * @param message 信息
     * @param onPositiveButtonClickListener 积极的按钮
     * @param positiveText 积极的字体
     * @param onNegativeButtonClickListener 消极的单点监听器
     * @param negativeText 消极的文字
     */
    protected void showAlertDialog(@Nullable String title, @Nullable String message,
                                   @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener,
                                   @NonNull String positiveText,
                                   @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener,
                                   @NonNull String negativeText) {
        // Title and message may be null; the builder is shown right away and not kept.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        builder.show();
    }

    /**
     * 换手机
     */
    private void changePhone() {
        Intent intent = new Intent(this, ChangePhoneActivity.class);
        // Started without a result code, so nothing from the phone screen is read back into
        // tvPhonenumber here.
        startActivity(intent);
    }
    /**
     * 监听回退
     * @param keyCode 键码
     * @param event 事件
     * @return 父类的处理结果
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same exit prompt as the top-left button and is used up there,
        // so only the prompt's left button leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           checkBack();
           return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Groups the name, sex and birthday views of one child row, filled by findViewById in
     * showChildren and upDatePersonInfo.
     */
    public class ChildHolder{
        public EditText et_childname;
        public TextView tv_childsex;
        public TextView tv_childbirth;
    }
}
