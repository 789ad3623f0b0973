/*
 * Screen listing parent-child activities by category. It requests the category list from the
 * server, puts an all-categories entry in front, and builds one Fragment_ActivityCategory page per
 * category in a ViewPager tied to a MagicIndicator tab strip. The intent extra select names the
 * category to open first. Two popups below the title bar let the user jump to a category from a
 * grid or pick an age range; the age choice goes into a static Constant field and is announced by
 * a broadcast. onDestroy clears that static age state.
 */
package com.garnevia.babygo.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.garnevia.babygo.R;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.module.bean.ListingBean;
import com.garnevia.babygo.module.bean.ListingItemBean;
import com.garnevia.babygo.module.bean.SelectAgeBean;
import com.garnevia.babygo.ui.adapter.AllAgeAdapter;
import com.garnevia.babygo.ui.adapter.AllCategoryAdapter;
import com.garnevia.babygo.ui.adapter.ListingPagerAdapter;
import com.garnevia.babygo.ui.base.BaseActivity;
import com.garnevia.babygo.ui.fragments.Fragment_ActivityCategory;
import com.garnevia.babygo.ui.view.GridSpacingItemDecoration;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.UIUtils;

import java.util.ArrayList;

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

public class ActivityListingActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.magic_indicator4)
    MagicIndicator magicIndicator;
    @InjectView(R.id.viewPgaer)
    ViewPager viewPgaer;
    /**
     * Server categories with the all entry at index 0. The same list feeds the tab titles, the
     * pager pages and the category popup, so an index in one means the same category in the
     * others.
     */
    private ArrayList<ListingItemBean> result;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.spread)
    LinearLayout spread;
    @InjectView(R.id.titleBar)
    RelativeLayout titleBar;
    @InjectView(R.id.AgeFilter)
    ImageView AgeFilter;
    private Activity mActivity;
    /**
     * Age options for the age popup, built once by initAgeData from the ageArrat string array.
     */
    private ArrayList<SelectAgeBean> list;
    /**
     * Category name from the intent extra select. When it is null, no name equals it and the pager
     * opens on page 0.
     */
    private String select;
    /**
     * Index of the page whose name matches select, set while the pages are built; it stays 0 when
     * nothing matches.
     */
    private int selectPostion;
    ListingPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_listing;
    }

    @Override
    public void initView() {
        // Injection must run before any use of the annotated views below, because until then they
        // are null.
        ButterKnife.inject(this);
        title.setText("亲子活动");
        iv_back.setOnClickListener(this);
        spread.setOnClickListener(this);
        AgeFilter.setOnClickListener(this);
        mActivity = this;
        select = getIntent().getStringExtra("select");

    }

    @Override
    public void initData() {
        // Age options are built at once, but the categories arrive later in the request callback,
        // which is where the pager is built. Until the response comes, the pager has no pages.
        initAgeData();
        getAllCategory();
    }

    /**
     * The navigator adapter makes one colour-changing title per entry plus a line indicator, and
     * ViewPagerHelper keeps tab and page selection in step. Each page's arguments carry the
     * category id, which is 0 for the all entry.
     */
    private void initMagicIndicator4(final ArrayList<ListingItemBean> list) {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of an exception.
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                if (list.size() == 5) {//五个分类时固定每个标题的宽度
                    // Five entries means four server categories plus the all entry. If the window
                    // is 1080 pixels wide, each title gets 1080 / 6 = 180, so the five titles take
                    // 900 pixels.
                    int width = UIUtils.getWindowWidth(mActivity);
                    simplePagerTitleView.setWidth(width / 6);
                }
                simplePagerTitleView.setText(list.get(index).getName());

                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.title_background));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the pager, then sets the select flag only on the tapped entry of
                        // result and clears it on all others. Swiping between pages does not pass
                        // through here, so the flags change only on taps.
                        viewPgaer.setCurrentItem(index);
                        for (int i = 0; i < result.size(); i++) {
                            ListingItemBean itemBean = result.get(i);
                            if(i==index){
                                itemBean.setSelect(true);
                            }else{
                                itemBean.setSelect(false);
                            }
                        }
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
        ViewPagerHelper.bind(magicIndicator, viewPgaer);
        // Pages are created in list order, so page i always matches tab i.
        ArrayList<Fragment> fragmensList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ListingItemBean item = list.get(i);
            Fragment_ActivityCategory temp = new Fragment_ActivityCategory();
            Bundle bundle = new Bundle();
            // If several names match, the last one wins, because each match overwrites
            // selectPostion.
            if (item.getName().equals(select)) {
                Log.e("test","name="+item.getName());
                selectPostion = i;
            }
            bundle.putInt("category",item.getId());
            temp.setArguments(bundle);
            fragmensList.add(temp);
        }
        adapter = new ListingPagerAdapter(getSupportFragmentManager(), fragmensList);
        viewPgaer.setAdapter(adapter);
        Log.e("test","selectPostion="+selectPostion);
        // Called after the adapter is set, so the requested page already exists.
        viewPgaer.setCurrentItem(selectPostion);
    }


    /**
     * Sends a GET to BASE_URL plus CategoryList and parses the response string into ListingBean.
     * Only a message type of exactly success goes on to build the pager; any other type shows the
     * data-error toast.
     */
    private void getAllCategory() {
        String url = UrlUtils.BASE_URL + UrlUtils.CategoryList;
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                Gson gson = new Gson();
                try {
                    ListingBean data = gson.fromJson(s, ListingBean.class);
                    if ("success".equals(data.getMessage().getType())) {
                        // The cast requires getResult to return an ArrayList. The all entry is
                        // inserted at index 0 with id 0 and marked selected, so every server
                        // category moves up one index.
                        result = (ArrayList<ListingItemBean>) data.getResult();
                        ListingItemBean bean = new ListingItemBean();
                        bean.setName("全部");
                        bean.setId(0);
                        bean.setSelect(true);
                        result.add(0,bean);
                        initMagicIndicator4(result);
                    } else {
                        showToast(getString(R.string.GetDataError));
                    }

                } catch (JsonSyntaxException e) {
                    // Malformed JSON only shows a toast, and the screen is left without tabs or
                    // pages.
                    e.printStackTrace();
                    showToast(getString(R.string.JsonError));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The parent callback runs first, then a network-error toast is shown, and result
                // is not set.
                super.onError(call, response, e);
                showToast(getString(R.string.NetError));
            }
        });
    }

    /**
     * Makes one SelectAgeBean per age label and marks only the one at Constant.ActivitysAgeIndex
     * as selected. For example, index 2 selects the third label, while an index outside the array
     * marks none.
     */
    private void initAgeData() {
        list = new ArrayList<>();
        String[] ageArrat = getResources().getStringArray(R.array.ageArrat);
        int selectPosition = Constant.ActivitysAgeIndex;
        for (int i = 0; i < ageArrat.length; i++) {
            SelectAgeBean bean = new SelectAgeBean();
            bean.setContent(ageArrat[i]);
            if (i == selectPosition) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
            list.add(bean);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the three views given this listener in initView: back, the category expander and
        // the age filter.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.spread:
                // The category popup shows result in a three-column grid, and a tap there moves
                // the pager to the same index. This works because the grid and the pager come from
                // one list in the same order.
                View view = mActivity.getLayoutInflater().inflate(R.layout.view_all_category, null);
                final RecyclerView AllCategory = (RecyclerView) view.findViewById(R.id.AllCategory);
                final ImageView Arrow = (ImageView) view.findViewById(R.id.Arrow);
                AllCategory.setLayoutManager(new GridLayoutManager(mActivity, 3));
                GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 10, false);
                AllCategory.addItemDecoration(decoration);
                final AllCategoryAdapter adapter = new AllCategoryAdapter(mActivity, result);
                AllCategory.setAdapter(adapter);
                // A full-size, focusable popup with outside touches on and a grey background,
                // shown below the title bar. It is rebuilt on every open, and tapping its root
                // view or the arrow closes it.
                final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.setBackgroundDrawable(new ColorDrawable(mActivity.getResources().getColor(R.color.color_7f7f7f)));
                window.showAsDropDown(titleBar);
                adapter.setListener(new AllCategoryAdapter.ISelectCategory() {
                    @Override
                    public void onSelect(int position) {
                        viewPgaer.setCurrentItem(position);
                        window.dismiss();
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                Arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The arrow is turned 180 degrees just before the window closes.
                        Arrow.setRotation(180);
                        window.dismiss();
                    }
                });
                break;
            case R.id.AgeFilter:
                // The age popup is a three-column grid over list with Ok and Cancel buttons; its
                // grid is found under the AllCategory id inside view_all_age.
                View ageView = mActivity.getLayoutInflater().inflate(R.layout.view_all_age, null);
                TextView Ok = (TextView) ageView.findViewById(R.id.Ok);
                TextView Cancel = (TextView) ageView.findViewById(R.id.Cancel);
                RecyclerView AllAge = (RecyclerView) ageView.findViewById(R.id.AllCategory);
                AllAge.setLayoutManager(new GridLayoutManager(mActivity, 3));
                GridSpacingItemDecoration ageDecoration = new GridSpacingItemDecoration(3, 10, false);
                AllAge.addItemDecoration(ageDecoration);
                final AllAgeAdapter ageAdapter = new AllAgeAdapter(mActivity, list);
                AllAge.setAdapter(ageAdapter);
                final PopupWindow popupWindow = new PopupWindow(ageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(mActivity.getResources().getColor(R.color.color_7f7f7f)));
                popupWindow.showAsDropDown(titleBar);

                Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the entry at the adapter's selected position from ageParamsArray.
                        // Position 0 leaves the value empty, while position 3, for example, stores
                        // ageParams[3].
                        String[] ageParams = getResources().getStringArray(R.array.ageParamsArray);
                        int position = ageAdapter.getSelectPostion();
                        String str = "";
                        if (position != 0) {
                            str = ageParams[position];
                        }
                        // The broadcast carries no extras, so the chosen value exists only in the
                        // static Constant.ActivitysAgeParams, and receivers of
                        // UpdateDataForAgeAction have to read it from there.
                        Constant.ActivitysAgeParams = str;
                        Intent broadcast = new Intent();
                        broadcast.setAction(Constant.UpdateDataForAgeAction);
                        mActivity.sendBroadcast(broadcast);
                        popupWindow.dismiss();
                    }
                });
                Cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // Tapping the root view outside the grid closes the popup without applying the
                // choice, the same as Cancel.
                ageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static age state, so the next time this screen opens, initAgeData marks index
        // 0 and the age parameter is empty.
        Constant.ActivitysAgeParams = "";
        Constant.ActivitysAgeIndex = 0;
    }
}
