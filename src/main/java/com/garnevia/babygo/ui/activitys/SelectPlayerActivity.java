/*
 * Lets the user pick people from a saved list to match the adult and child counts the caller asks
 * for, then returns their ids, names and age types as the result. initView reads the counts, age
 * range, age type, sex, join type and card type from intent extras. onStart fetches the saved list
 * again each time, parsePersonUsuData filters it by joinType and gives it to the adapter, and the
 * adapter reports selection changes to checkCanSubmit. resultPlayerInfos collects the selected
 * beans across those callbacks. isSubmit, kept in step with the button's look by setCanSubmit,
 * decides whether a submit click does anything.
 */
package com.garnevia.babygo.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.PersonUsuBean;
import com.garnevia.babygo.ui.adapter.MySelectPlayerAdapter;
import com.garnevia.babygo.ui.base.BaseActivity;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.LogUtil;
import com.garnevia.babygo.utils.OkUtils;
import com.garnevia.babygo.utils.TimeUtils;
import com.garnevia.babygo.utils.ToastUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择选手
 */

public class SelectPlayerActivity extends BaseActivity {
    @InjectView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @InjectView(R.id.tv_simple_title)
    TextView tvSimpleTitle;
    @InjectView(R.id.iv_top_right)
    ImageView ivTopRight;
    @InjectView(R.id.tv_player_select)
    TextView tvPlayerSelect;
    @InjectView(R.id.rv_players)
    RecyclerView rvPlayers;
    @InjectView(R.id.tv_can_submit)
    TextView tvCanSubmit;
    private MySelectPlayerAdapter mySelectPlayerAdapter;
    private PersonUsuBean personUsuBean;
    /**
     * Selected beans gathered from adapter callbacks, matched by the bean's equals. This is
     * exactly what submit sends back, in the order the beans were added.
     */
    List<PersonUsuBean.ResultBean> resultPlayerInfos;
    private boolean isSubmit;//能否点击提交按钮----点亮
    private int childCount;
    private int adultCount;
    /**
     * beginAge and endAge default to -1 when the extra is absent. Only the custom age type reads
     * them.
     */
    private int beginAge;
    private int endAge;
    private String ageType;
    private String joinType = "";
    private String sex = "";
    private String cardType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_player;
    }

    @Override
    public void initView() {
        // inject must come before any use of the view fields below.
        ButterKnife.inject(this);

        resultPlayerInfos = new ArrayList<>();

        Intent intent = getIntent();
        // Missing counts default to 0. With neither extra, the prompt asks for 0 children, because
        // of the last branch below.
        childCount = intent.getIntExtra("child", 0);
        adultCount = intent.getIntExtra("adult", 0);
        beginAge = intent.getIntExtra("beginAge", -1);
        endAge = intent.getIntExtra("endAge", -1);
        ageType = intent.getStringExtra("ageType");
        sex = intent.getStringExtra("sex");
        joinType = intent.getStringExtra("joinType");
        cardType = intent.getStringExtra("cardType");
        // Three prompt cases: adults and children, adults only, and otherwise children only, even
        // when childCount is 0.
        if (adultCount > 0) {
            if (childCount > 0) {
                tvPlayerSelect.setText("请选择成人" + adultCount + "名，儿童" + childCount + "名");
            } else {
                tvPlayerSelect.setText("请选择成人" + adultCount + "名");
            }
        } else {
            tvPlayerSelect.setText("请选择儿童" + childCount + "名");
        }

        ivTopRight.setVisibility(View.VISIBLE);
        setCanSubmit(false);//初始化不能点击
        // The adapter is created once, and rvPlayers is bound to it each time initView runs.
        if (mySelectPlayerAdapter == null) {
            mySelectPlayerAdapter = new MySelectPlayerAdapter(this);
        }
        rvPlayers.setLayoutManager(new LinearLayoutManager(this));
        rvPlayers.setAdapter(mySelectPlayerAdapter);
        // Each report from the adapter recounts the selected adults and children from scratch,
        // while resultPlayerInfos is updated one bean at a time.
        mySelectPlayerAdapter.setOnSelectPlayerListener(new MySelectPlayerAdapter.OnSelectPlayerListener() {
            @Override
            public void getData(List<PersonUsuBean.ResultBean> personUsuBean) {
                checkCanSubmit(personUsuBean);
            }
        });
    }

    /**
     * 是否可以点夺提交按钮
     *
     * @param personUsuBeanList 传回来的数据
     */
    private void checkCanSubmit(List<PersonUsuBean.ResultBean> personUsuBeanList) {
        // The counts come only from the list passed in this call, while resultPlayerInfos keeps
        // beans from earlier calls. A null or empty list leaves it unchanged and both counts at 0.
        int selectChildCount = 0;
        int selectAdultCount = 0;
        if (personUsuBeanList != null && personUsuBeanList.size() > 0) {
            for (int i = 0; i < personUsuBeanList.size(); i++) {
                PersonUsuBean.ResultBean resultBean = personUsuBeanList.get(i);
                if (resultBean.isSelect()) {
                    // contains stops the same bean being added twice when the adapter reports a
                    // selection that has not changed.
                    if (!resultPlayerInfos.contains(resultBean)) {
                        resultPlayerInfos.add(resultBean);
                    }
                    // Any age type other than the exact adult string counts as a child.
                    if (resultBean.getAgeType().equals("成人")) {
                        selectAdultCount++;
                    } else {
                        selectChildCount++;
                    }
                } else {
                    if (resultPlayerInfos.contains(resultBean)) {
                        resultPlayerInfos.remove(resultBean);
                    }
                }
            }
        }

        //点亮按钮的逻辑入口
        int size = resultPlayerInfos.size();
        // updateSize counts collected people who pass both the sex rule and the age rule. The
        // button lights only when every one of them passes.
        int updateSize = 0;
        // Example: with 2 adults and 1 child required, selecting 2 adults and 1 child enters this
        // branch. Selecting only 2 adults goes to the else branch and greys the button.
        if (selectChildCount == childCount && selectAdultCount == adultCount) {
            for (int i = 0; i < size; i++) {
                // The sex rule passes for everyone when the required sex is the unrestricted
                // value. Otherwise the person's sex must match exactly.
                if ((sex.equals("不限") || resultPlayerInfos.get(i).getSex().equals(sex))) {
                    if (ageType.equals(Constant.AGE_TYPE_ALL)) {
                        updateSize++;
                    } else if (ageType.equals(Constant.AGE_TYPE_CUSTOM)) {
                        try {
                            String birthdayStr = resultPlayerInfos.get(i).getBirthday();
                            long birthday = TimeUtils.getLongByBirthday(birthdayStr);
                            // The age range is inclusive. With beginAge 3 and endAge 12, ages 3
                            // and 12 pass and 13 does not.
                            int age = TimeUtils.getAgeBylong(birthday);
                            //这个人的年龄在有效范围内，就加一个
                            if (age >= beginAge && age <= endAge) {
                                updateSize++;
                            }
                        } catch (ParseException e) {
                            // A birthday that fails to parse is not counted, so the button stays
                            // grey while that person is selected.
                            showToast("解析年龄失败");
                            e.printStackTrace();
                        }

                    } else {
                        // An unknown age type counts no one and shows this toast once for each
                        // person who passes the sex rule.
                        showToast("年龄类型异常,请检查ageType");
                    }
                }
            }
            LogUtil.LogError("可报名数量" + updateSize);
            //提交是否可以点击
            if (size != 0) {
                if (updateSize == size) {
                    setCanSubmit(true);
                } else {
                    setCanSubmit(false);
                }
            }
        } else {
            //选择人数不满足条件，直接置灰
            setCanSubmit(false);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onStart() {
        // onStart also runs when the user returns from the new-person screen, so a person added
        // there shows up in the list.
        super.onStart();
        //每次进入该页面，都重新刷新一次数据
        getPersonUsuData();
    }

    /**
     * 获取常旅客
     */

    private void getPersonUsuData() {
        // pageNumber=0 requests the first page only.
        String url = UrlUtils.URL_GET_PERSON_USU_INFO + "?key=" + Constant.KEY_PHONE + "&value=" + Constant.VALUE_PHONE + "&pageNumber=0";
        OkUtils.create().getHttp(url, new OkUtils.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                parsePersonUsuData(result);
            }

            // A failed request leaves the current list and selection unchanged.
            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * 解析数据
     */
    private void parsePersonUsuData(String result) {
        Gson gson = new Gson();
        // Any parse exception shows a toast and returns before the list is touched.
        try {
            personUsuBean = gson.fromJson(result, PersonUsuBean.class);
        } catch (Exception e) {
            ToastUtils.show("解析数据出错");
            return;
        }
        PersonUsuBean.MessageBean message = personUsuBean.getMessage();
        String type = message.getType();
        // The server's message text is shown whatever the type is.
        ToastUtils.show(message.getContent());
        personUsuBean.getPageNumber();
        personUsuBean.getTotalPages();

        // Only a success type replaces the list. Any other type leaves the adapter as it was.
        if (TextUtils.equals(type, "success")) {
            List<PersonUsuBean.ResultBean> result1 = personUsuBean.getResult();
            result1 = filterPersonInfos(result1);
            mySelectPlayerAdapter.setDataRefresh(result1);
            // The fresh list replaces the old beans, so earlier collected selections are dropped
            // and submit goes grey again.
            resultPlayerInfos.clear();
            setCanSubmit(false);
        }
    }

    /**
     * 根据入住人类型过滤获取到的常旅客
     */
    private List<PersonUsuBean.ResultBean> filterPersonInfos(List<PersonUsuBean.ResultBean> result1) {
        List<PersonUsuBean.ResultBean> infoTemp = null;
        // family passes the server list through unchanged. children and grownUp each build a new
        // list split at age 18.
        if (joinType.equals("children")) {
            infoTemp = new ArrayList<>();
            for (int i = 0; i < result1.size(); i++) {
                try {
                    String birthdayStr = result1.get(i).getBirthday();
                    long birthday = TimeUtils.getLongByBirthday(birthdayStr);
                    int age = TimeUtils.getAgeBylong(birthday);
                    // Under 18 counts as a child: a person aged 17 is kept here, and one aged 18
                    // is kept only for grownUp.
                    if (age < 18) {
                        infoTemp.add(result1.get(i));
                    }
                } catch (ParseException e) {
                    // A person whose birthday cannot be parsed is left out of the filtered list.
                    showToast("解析年龄失败");
                    e.printStackTrace();
                }
            }
        } else if (joinType.equals("grownUp")) {
            infoTemp = new ArrayList<>();
            for (int i = 0; i < result1.size(); i++) {
                try {
                    String birthdayStr = result1.get(i).getBirthday();
                    long birthday = TimeUtils.getLongByBirthday(birthdayStr);
                    int age = TimeUtils.getAgeBylong(birthday);
                    if (age >= 18) {
                        infoTemp.add(result1.get(i));
                    }

                } catch (ParseException e) {
                    showToast("解析年龄失败");
                    e.printStackTrace();
                }
            }
        } else if (joinType.equals("family")) {
            // This returns the list object from the response itself, not a new list.
            infoTemp = result1;
        }
        return infoTemp;
    }

    /**
     * 设置提交按钮状态
     *
     * @param can 是否可以提交
     */
    public void setCanSubmit(boolean can) {
        // The submit branch of onViewClicked checks isSubmit, so it must change together with the
        // button's colours and clickability.
        isSubmit = can;
        if (can) {
            tvCanSubmit.setTextColor(getResources().getColor(R.color.white));
            tvCanSubmit.setBackgroundColor(getResources().getColor(R.color.text_green));
            tvCanSubmit.setClickable(true);
        } else {
            tvCanSubmit.setTextColor(getResources().getColor(R.color.color_999999));
            tvCanSubmit.setBackgroundColor(getResources().getColor(R.color.div_e5e5e5));
            tvCanSubmit.setClickable(false);
        }
    }

    @OnClick({R.id.iv_title_back, R.id.iv_top_right, R.id.tv_can_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_top_right:
                // Opens the new-person form with the card type from the caller. The list refreshes
                // through onStart when the user comes back.
                Intent newPersonIntent = new Intent(this, PersonNewUsuActivity.class);
                newPersonIntent.putExtra("cardType", cardType);
                startActivity(newPersonIntent);
                break;
            case R.id.tv_can_submit:
                // This check repeats the clickable state, so a click that arrives while the button
                // is greyed does nothing.
                if (isSubmit) {
                    //封装数据，返回给上一个页面，数据封装到inent中
                    Intent intent = new Intent();
                    // Three parallel lists with one entry per collected person in the same order,
                    // so index i in each describes the same person.
                    ArrayList<String> ids = new ArrayList<String>();
                    ArrayList<String> names = new ArrayList<String>();
                    ArrayList<String> isAdults = new ArrayList<String>();
                    for (PersonUsuBean.ResultBean bean : resultPlayerInfos) {
                        ids.add(bean.getId());
                        names.add(bean.getName());
                        isAdults.add(bean.getAgeType());
                    }
                    intent.putStringArrayListExtra("ids", ids);
                    intent.putStringArrayListExtra("names", names);
                    intent.putStringArrayListExtra("isAdults", isAdults);
                    // The caller receives these lists under Constant.ResultCode_Players, and this
                    // screen closes right after.
                    setResult(Constant.ResultCode_Players, intent);
                    finish();
                }
                break;
            default:
                break;
        }

    }
}
