/*
 * Shows one registration activity. The screen has an image slider, detail text, a list of roles,
 * shop info and two tabs, each holding a fragment. initView binds the views and reads the activity
 * id from the intent. initData then fetches the detail with OkGo and parses it with Gson into
 * itemBean and shopInfo. On success it calls setData, which fills every view and builds the
 * slider, role list and tabs. Scroll callbacks from pageOne fade the title bar in over the
 * slider's height. Clicks on the back image or the role button go through onClick. initData builds
 * its URL from the id, so it depends on initView having run first.
 */
package com.garnevia.babygo.ui.activitys;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.Picasso;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.ActivityBean;
import com.garnevia.babygo.module.bean.ActivityDetailItemBean;
import com.garnevia.babygo.module.bean.Products;
import com.garnevia.babygo.module.bean.ShopInfo;
import com.garnevia.babygo.ui.adapter.DetailAcitity_BottomAdapter;
import com.garnevia.babygo.ui.adapter.RoleAdapter;
import com.garnevia.babygo.ui.base.BaseActivity;
import com.garnevia.babygo.ui.fragments.Fragment_DetailActivity;
import com.garnevia.babygo.ui.fragments.Fragment_LeaveMessage;
import com.garnevia.babygo.ui.view.CircleImageTransformation;
import com.garnevia.babygo.ui.view.Page;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.DialogUtil;
import com.garnevia.babygo.utils.TimeUtils;
import com.garnevia.babygo.utils.ToastUtils;
import com.garnevia.babygo.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 活动报名
 */
public class RegistrationActivitysDetailActivity extends BaseActivity implements Page.OnScrollListener, View.OnClickListener {

    /**
     * Each field below is null until ButterKnife.inject runs in initView.
     */
    @InjectView(R.id.slider)
    SliderLayout slider;
    @InjectView(R.id.pageOne)
    Page pageOne;
    @InjectView(R.id.pageTwo)
    Page pageTwo;
    @InjectView(R.id.container)
    CoordinatorLayout container;
    @InjectView(R.id.title1)
    TextView title1;
    @InjectView(R.id.title2)
    TextView title2;
    @InjectView(R.id.condition)
    TextView condition;
    @InjectView(R.id.status)
    TextView status;
    @InjectView(R.id.EndTime)
    TextView EndTime;
    @InjectView(R.id.AgeType)
    TextView AgeType;
    @InjectView(R.id.range)
    TextView range;
    @InjectView(R.id.contactWay)
    TextView contactWay;
    @InjectView(R.id.Address)
    TextView Address;
    @InjectView(R.id.Address1)
    TextView Address1;
    @InjectView(R.id.peopleNum)
    TextView peopleNum;
    @InjectView(R.id.recycler)
    RecyclerView recycler;
    @InjectView(R.id.shopImage)
    ImageView shopImage;
    @InjectView(R.id.shopName)
    TextView shopName;
    @InjectView(R.id.shopDescribe)
    TextView shopDescribe;
    @InjectView(R.id.OrderNum)
    TextView OrderNum;
    @InjectView(R.id.ActivityNum)
    TextView ActivityNum;
    @InjectView(R.id.reviewScore)
    TextView reviewScore;
    @InjectView(R.id.titleBarAll)
    LinearLayout titleBarAll;
    @InjectView(R.id.ImageBack)
    ImageView ImageBack;
    @InjectView(R.id.TextTitle)
    TextView TextTitle;
    @InjectView(R.id.Like)
    ImageView Like;
    @InjectView(R.id.AllPager)
    ViewPager AllPager;
    @InjectView(R.id.magic_indicator4)
    MagicIndicator magicIndicator;
    @InjectView(R.id.selectRole)
    TextView selectRole;
    /**
     * The activity id from the intent extra "id". It is 0 when the extra is absent, and it is used
     * to build the detail URL.
     */
    private int id;
    private int PagerNum=1;
    /**
     * shopInfo and itemBean stay null until a response with message type "success" arrives.
     * selectRole checks itemBean for this case.
     */
    private ShopInfo shopInfo;
    private ActivityDetailItemBean itemBean;
    /**
     * Stays 0 until the posted runnable in initView runs after layout. While it is 0,
     * OnScrollChanged jumps straight from transparent to fully opaque.
     */
    private int imageHeight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_regis_detail;
    }

    @Override
    public void initView() {
        // Must run before any field use below. It fills the fields through the injector shown
        // above.
        ButterKnife.inject(mActivity);
        id = getIntent().getIntExtra("id", 0);
        // On KitKat and later, adding FLAG_TRANSLUCENT_STATUS to the existing window flags lets
        // content draw under the status bar. The other flags are kept because of the bitwise OR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
        // pageOne reports its scrolling to OnScrollChanged, which drives the title bar fade.
        pageOne.setScrollListener(this);
        pageTwo.setScrollAble(false);
        // 轮播图布局完成后记录其高度，用于标题栏渐变
        slider.post(new Runnable() {
            @Override
            public void run() {
                imageHeight = slider.getHeight();
                Log.e("test", "imageHeight=" + imageHeight);
            }
        });
        initListener();
    }

    private void initListener() {
        ImageBack.setOnClickListener(this);
        selectRole.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The URL is built from id. If initView has not set id, the request asks for id 0.
        String url = UrlUtils.BASE_URL + UrlUtils.getActivityDetail(id);

        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                Log.d("wisely", ">----sss:" + s);
                try {
                    // Any failure here shows the JSON error toast through the catch below. That
                    // covers a null bean, a missing message, or malformed JSON.
                    ActivityBean activityBean = gson.fromJson(s, ActivityBean.class);
                    // An empty reply or one without a message counts as not JSON.
                    if (activityBean == null || activityBean.getMessage() == null) {
                        throw new JsonSyntaxException("no message");
                    }
                    // Only message type "success" stores the result and shop info and fills the
                    // screen. Any other type leaves the fields untouched and shows a data error
                    // toast.
                    if (activityBean.getMessage().getType().equals("success")) {
                        itemBean = activityBean.getResult();
                        shopInfo = activityBean.getShopInfo();
                        setData();
                    } else {
                        ToastUtils.show(R.string.GetDataError);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.JsonError);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network or HTTP failures keep the library's default handling and then show a
                // network error toast. No field is changed.
                super.onError(call, response, e);
                ToastUtils.show(R.string.NetError);
            }
        });
    }

    /**
     * Adds one slide per product image. Each slide is captioned "position/total", so three images
     * give "1/3", "2/3" and "3/3". A failed or still-empty load shows default_image1.
     */
    private void initSlider() {
        for (int i = 0; i < itemBean.getProductImages().size(); i++) {
            String descriptionName = "" + (i + 1) + "/" + itemBean.getProductImages().size();
            TextSliderView textSliderView = new TextSliderView(mActivity);
            textSliderView
                    .description(descriptionName)
                    .image(itemBean.getProductImages().get(i).getImage())
                    .error(R.mipmap.default_image1)
                    .empty(R.mipmap.default_image1)
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            slider.addSlider(textSliderView);
        }
        slider.setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        // The slider auto-advances every 5000 ms with a zoom-out transition and a bottom-centred
        // indicator.
        slider.setDuration(5000);
    }

    /**
     * Called only from the success path of initData, where both itemBean and shopInfo have just
     * been set. Calling it earlier would dereference null.
     */
    private void setData() {
        initSlider();
        title1.setText(itemBean.getName());
        title2.setText(itemBean.getCaption());
        condition.setText(itemBean.isAnAudition());
        // The end date string is converted to milliseconds and compared with the current time. Any
        // instant past it counts as expired.
        long endTimeDate = TimeUtils.getLongFromString(itemBean.getEndDate());
        boolean over = false;//是否过期
        if (System.currentTimeMillis() > endTimeDate) {
            over = true;
        }
        boolean flag = false;
        // The role button is greyed and made unclickable when the activity is past its end date or
        // its status equals either of two fixed status texts. flag carries this result to the role
        // adapter.
        if (over || itemBean.getStatus().equals("\u6d3b\u52a8\u5df2\u4e0b\u7ebf") || itemBean.getStatus().equals("\u6d3b\u52a8\u5df2\u7ed3\u675f")) {
            selectRole.setBackgroundResource(R.color.gray);
            selectRole.setClickable(false);
            flag = true;
        } else {
            selectRole.setBackgroundResource(R.color.text_green);
        }
        status.setText(itemBean.getStatus());
        EndTime.setText(itemBean.getEndDate() + "\u622a\u6b62");
        // When the age type equals Constant.AGE_TYPE_ALL, a fixed resource string is shown.
        // Otherwise the text is built from the begin and end ages joined by "~".
        if (itemBean.getAgeType().equals(Constant.AGE_TYPE_ALL)) {//适合的宝贝年龄为不限
            AgeType.setText(R.string.AgeTypeAll);
        } else {
            AgeType.setText("\u9002\u5408" + itemBean.getBeginAge() + "~" + itemBean.getEndAge() + "\u5c81\u5c0f\u670b\u53cb");
        }
        range.setText("\u62db\u52df\u5730\u5740\uff1a" + itemBean.getRecruitingCity());
        contactWay.setText(itemBean.getServiceContact());
        // Only the first address entry is shown. A null or empty list leaves both address views
        // unchanged.
        if (itemBean.getAddress() != null && itemBean.getAddress().size() > 0) {
            Address.setText(itemBean.getAddress().get(0).getName());
            Address1.setText(itemBean.getAddress().get(0).getAddress());
        }
        peopleNum.setText(itemBean.getOrderCount() + "");
        // The role list gets the same end date, memo, join and card types, expired flag and status
        // that the screen uses. This lets each row apply the same rules.
        ArrayList<Products> list = (ArrayList<Products>) itemBean.getProducts();
        RoleAdapter mRoleAdapter = new RoleAdapter(list, mActivity);
        mRoleAdapter.setEndDate(itemBean.getEndDate());
        mRoleAdapter.setMomo(itemBean.getMemo());
        mRoleAdapter.setJoinType(itemBean.getJoinType());
        mRoleAdapter.setCardType(itemBean.getCardType());
        //设置是否过期了
        mRoleAdapter.setOver(flag);
        mRoleAdapter.setStatus(itemBean.getStatus());
        recycler.setAdapter(mRoleAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        //店
        Picasso.with(mActivity)
                .load(shopInfo.getImage())
                .transform(new CircleImageTransformation())
                .into(shopImage);
        shopName.setText(shopInfo.getName());
        shopDescribe.setText(shopInfo.getCaption());
        OrderNum.setText(shopInfo.getSignUpCount() + "");
        ActivityNum.setText(shopInfo.getGoodsCount() + "");
        reviewScore.setText(shopInfo.getReviewScore() + "");

        // Builds two tab labels. The second embeds the consultation count, so a count of 5 gives a
        // label ending in "(5)". The number of labels must match the two fragments built in
        // initMagicIndicator4.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("\u8be6\u60c5");
        strings.add("\u7559\u8a00(" + itemBean.getConsultationCount() + ")");
        initMagicIndicator4(strings);
    }

    @Override
    public void onScroll(float percentX, float percentY) {
    }

    /**
     * Maps t onto the title bar's alpha. With imageHeight 400 and t 100, scale is 0.25 and alpha
     * is 63.75, truncated to 63. Values at or below 0 give alpha 0, and values above imageHeight
     * give 255. The background stays green (143, 204, 20) and the title text white, and only their
     * alpha changes together.
     */
    @Override
    public void OnScrollChanged(int l, int t, int oldl, int oldt) {
        Log.e("test", "t=" + t);
        if (t <= 0) {
            titleBarAll.setBackgroundColor(Color.argb(0, 143, 204, 20));
            TextTitle.setTextColor(Color.argb(0, 255, 255, 255));
        } else if (t > 0 && t <= imageHeight) {
            float scale = (float) t / imageHeight;
            float alpha = (255 * scale);
            titleBarAll.setBackgroundColor(Color.argb((int) alpha, 143, 204, 20));
            TextTitle.setTextColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            titleBarAll.setBackgroundColor(Color.argb(255, 143, 204, 20));
            TextTitle.setTextColor(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * The back image closes the screen, and the role button opens role selection. Other ids
     * reaching this listener do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectRole:
                selectRole();
                break;
            case R.id.ImageBack:
                finish();
                break;
        }
    }

    /**
     * 选择角色
     */
    private void selectRole() {
        // itemBean is still null before a successful load or after a failed one. A toast is shown
        // instead of opening the dialog.
        if (itemBean == null) {
            Toast.makeText(RegistrationActivitysDetailActivity.this, "\u6d3b\u52a8\u5df2\u7ecf\u7ed3\u675f\u4e86", Toast.LENGTH_SHORT).show();
            return;
        }
        // Collects product names in list order so each roles entry lines up with the product at
        // the same index passed to the dialog.
        ArrayList<Products> list = (ArrayList<Products>) itemBean.getProducts();
        String[] roles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            Products products = list.get(i);
            String name = products.getName();
            roles[i] = name;
        }
        // The end date is checked again here, so an expired activity shows a toast even if the
        // button was reached.
        long endTimeDate = TimeUtils.getLongFromString(itemBean.getEndDate());
        boolean over = false;//是否过期
        if (System.currentTimeMillis() > endTimeDate) {
            over = true;
        }
        if (over) {//说明已经结束了
            Toast.makeText(RegistrationActivitysDetailActivity.this, "\u6d3b\u52a8\u5df2\u7ecf\u7ed3\u675f", Toast.LENGTH_SHORT).show();
            return;
        } else {
            Log.d("wisely", "-----beginAge:" + itemBean.getBeginAge());
            Log.d("wisely", "-----endAge:" + itemBean.getEndAge());
            String str=itemBean.getBeginAge();
            String end=itemBean.getEndAge();
            // A missing begin or end age is passed as -1. Integer.valueOf then receives "-1"
            // instead of an empty string.
            if (TextUtils.isEmpty(str)) {
                str = "-1";
            }
            if (TextUtils.isEmpty(end)) {
                end = "-1";
            }
            DialogUtil.show(RegistrationActivitysDetailActivity.this, roles, list,
                    itemBean.getEndDate(), Integer.valueOf(str), Integer.valueOf(end),
                    itemBean.getAgeType(),itemBean.getMemo(),
                    itemBean.getJoinType(),itemBean.getCardType());
        }
    }

    /**
     * Builds the detail fragment, which receives the introduction under "url". It also builds the
     * message fragment, which receives the item id under "id". Both go into a pager adapter, and
     * an indicator is added whose tab count comes from list.
     */
    private void initMagicIndicator4(final ArrayList<String> list) {
        List<Fragment> fragmentList = new ArrayList<>();//存储的是fragment装在List集合里面
        Fragment_DetailActivity fragment1 = new Fragment_DetailActivity();//详情
        Bundle args = new Bundle();
        args.putString("url", itemBean.getIntroduction());
        fragment1.setArguments(args);
        Fragment_LeaveMessage fragment2 = new Fragment_LeaveMessage();//留言
        Bundle leMesArgs = new Bundle();
        leMesArgs.putInt("id", itemBean.getId());
        Log.e("test", "id=" + itemBean.getId());
        fragment2.setArguments(leMesArgs);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        DetailAcitity_BottomAdapter mAdapter = new DetailAcitity_BottomAdapter(getSupportFragmentManager(), fragmentList);
        AllPager.setAdapter(mAdapter);
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null label list yields no tabs. Otherwise there is one tab per label.
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                // Each title is half the window width, so a 1080 px window gives two 540 px tabs.
                // Normal and selected colours are the same, so only the line indicator marks the
                // current tab.
                int width = UIUtils.getWindowWidth(mActivity);
                simplePagerTitleView.setWidth(width / 2);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("test", "index=" + index);
                        // Tapping a title switches the pager to the same index.
                        AllPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.title_background));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so swiping the pager moves the indicator and changes
        // the selected title.
        ViewPagerHelper.bind(magicIndicator, AllPager);
    }
}
