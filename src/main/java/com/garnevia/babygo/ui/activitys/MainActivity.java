/*
 * Runs the app's main screen: a title bar, a content frame that holds five fragments, and a bottom
 * bar with four tabs plus a VIP button. initView binds the views, starts a remote version check,
 * and reads the login name and user id from the launching intent. It then pairs each tab's icon
 * and label in two parallel lists, adds all the fragments, and selects page 0. Every click goes
 * through onViewClicked to setPage, which updates the title bar, recolours the tabs and shows one
 * fragment while hiding the rest. A second back press within two seconds closes the activity.
 */
package com.garnevia.babygo.ui.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garnevia.babygo.R;
import com.garnevia.babygo.ui.base.BaseActivity;
import com.garnevia.babygo.ui.fragments.Fragment_1;
import com.garnevia.babygo.ui.fragments.Fragment_2;
import com.garnevia.babygo.ui.fragments.Fragment_3;
import com.garnevia.babygo.ui.fragments.Fragment_4;
import com.garnevia.babygo.ui.fragments.Fragment_5;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.DownLoadService;
import com.garnevia.babygo.utils.OkUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    @InjectView(R.id.rl_title)
    RelativeLayout rl_title;
    @InjectView(R.id.main_title)
    TextView mainTitle;
    @InjectView(R.id.iv_main_back)
    ImageView iv_main_back;
    @InjectView(R.id.tv_main_location)
    TextView tv_main_location;
    @InjectView(R.id.main_content)
    FrameLayout mainContent;
    @InjectView(R.id.iv_one)
    ImageView ivOne;
    @InjectView(R.id.tv_one)
    TextView tvOne;
    @InjectView(R.id.ll_bottom_one)
    LinearLayout llBottomOne;
    @InjectView(R.id.iv_two)
    ImageView ivTwo;
    @InjectView(R.id.tv_two)
    TextView tvTwo;
    @InjectView(R.id.ll_bottome_two)
    LinearLayout llBottomeTwo;
    @InjectView(R.id.ll_main_bottom)
    LinearLayout llMainBottom;
    @InjectView(R.id.iv_three)
    ImageView ivThree;
    @InjectView(R.id.tv_three)
    TextView tvThree;
    @InjectView(R.id.ll_bottome_three)
    LinearLayout llBottomeThree;
    @InjectView(R.id.iv_four)
    ImageView ivFour;
    @InjectView(R.id.tv_four)
    TextView tvFour;
    @InjectView(R.id.ll_bottome_four)
    LinearLayout llBottomeFour;
    @InjectView(R.id.iv_vip_btn)
    ImageView iv_vip_btn;
    /**
     * mImageViews and mTextViews are parallel lists in tab order 0 to 3, and changeBottomButton
     * indexes both with the same i.
     */
    private ArrayList<ImageView> mImageViews;
    private ArrayList<TextView> mTextViews;
    /**
     * Index i holds tab i's unselected icon and selectIcon holds its selected icon. Both arrays
     * must keep the same length and order as mImageViews, because changeBottomButton reads them
     * with the same index.
     */
    int[] normalIcon = {R.mipmap.shape1, R.mipmap.shape2, R.mipmap.shape3, R.mipmap.shape4};
    int[] selectIcon = {R.mipmap.shape1_2, R.mipmap.shape2_2, R.mipmap.shape3_2, R.mipmap.shape4_2};

    /**
     * Filled from the launching intent's extras in initView; getStringExtra gives null when an
     * extra is absent.
     */
    public String loginName;
    public String userId;

    /**
     * Each fragment is created once in initFragments and stays attached; setPage only switches
     * which one is visible.
     */
    private Fragment_1 fragment_1;
    private Fragment_2 fragment_2;
    private Fragment_3 fragment_3;
    private Fragment_4 fragment_4;
    private Fragment_5 fragment_5;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Returns the integer versionCode as text, so a versionCode of 12 gives "12". If the package
     * lookup throws, it returns a localized fallback string, and that string is what gets sent as
     * the version.
     */
    public String getVersionCode() {
        String localVersion = "";
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            localVersion = packageInfo.versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
            localVersion = getString(R.string.can_not_find_version_name);
        }
        return localVersion;
    }


    /**
     * Sends the version as a query parameter and parses the JSON reply. The update dialog appears
     * only when "versionUpdate" reads as the string "true". Parse errors are printed and ignored,
     * and onFail is empty, so a failed request just means no prompt.
     */
    private void versionUpdate(String version){
        String url = "http://www.app-update.example/zjhtadmin/admin/version/getApk/checkVersion.jhtml?appName="+"宝贝出发吧AppAPP"  +"&appVersion=" + version;

        OkUtils.create().getHttp(url, new OkUtils.HttpCallBack() {
            @Override
            public void onSuccess(String s) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String update = jsonObject.optString("versionUpdate");
                            // optString returns an empty string for a missing key, so equals
                            // cannot hit null here. A JSON boolean true is also turned into the
                            // string "true" and passes the check.
                            if (update.equals("true")) {
                                //有更新
                                String AppUpdateurl = jsonObject.optString("url");
                                String appVersion = jsonObject.optString("appVersion");
                                Intent intent = new Intent();

                                intent.putExtra("AppUpdateurl", AppUpdateurl);

                                showUpdateDialog(AppUpdateurl, appVersion);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }



    /**
     * Builds a two-button dialog. The positive button starts a background download of newrul
     * through DownLoadService.startDownload and shows a toast; the negative button only dismisses
     * the dialog.
     */
    private void showUpdateDialog(final String newrul, String appVersion) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("检查到版本更新")
                .setMessage("是否更新?")
                .setPositiveButton("安装", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new DownLoadService();
                        // mActivity and showToast come from BaseActivity.
                        DownLoadService.startDownload(mActivity, newrul);
                        showToast("正在后台下载，下载完毕将会提示您安装！");
                    }
                })
                .setNegativeButton("不安装", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();

    }


    @Override
    public void initView() {
        // Has to come first: every line below reads injected view fields, which are null until
        // inject runs.
        ButterKnife.inject(this);
        testTest();
        ///升级需要的参数版本号
        String version = getVersionCode();
        // The version check runs asynchronously through its callback, so initView carries on
        // without waiting for the reply.
        versionUpdate(version);


        Intent intent = getIntent();
        loginName = intent.getStringExtra(Constant.LOGIN_NAME);
        userId = intent.getStringExtra(Constant.USER_ID);
        // Both lists are filled in tab order 0 to 3, which matches the icon arrays and the page
        // numbers setPage uses for the bottom tabs.
        mTextViews = new ArrayList<TextView>();
        mImageViews = new ArrayList<ImageView>();

        mTextViews.add(tvOne);
        mTextViews.add(tvTwo);
        mTextViews.add(tvThree);
        mTextViews.add(tvFour);

        mImageViews.add(ivOne);
        mImageViews.add(ivTwo);
        mImageViews.add(ivThree);
        mImageViews.add(ivFour);

        // initFragments has to come before setPage(0), because setPage shows and hides the
        // fragment fields and would get null fragments otherwise.
        initFragments();
        setPage(0);


    }

    /**
     * fragment_1 is the only fragment that also receives rl_title. All five are added to
     * main_content under their own tags in one transaction.
     */
    private void initFragments() {
        fragment_1 = new Fragment_1(MainActivity.this, rl_title);


        fragment_2 = new Fragment_2(MainActivity.this);
        fragment_3 = new Fragment_3(MainActivity.this);
        fragment_4 = new Fragment_4(MainActivity.this);
        fragment_5 = new Fragment_5(MainActivity.this);

        // mFragmentManager and mFragmentTransaction come from BaseActivity. A transaction can be
        // committed only once, so each change begins a new one.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction
                .add(R.id.main_content, fragment_1, "fragment_1")
                .add(R.id.main_content, fragment_2, "fragment_2")
                .add(R.id.main_content, fragment_3, "fragment_3")
                .add(R.id.main_content, fragment_4, "fragment_4")
                .add(R.id.main_content, fragment_5, "fragment_5");

        mFragmentTransaction.show(fragment_1)
                .hide(fragment_2)
                .hide(fragment_3)
                .hide(fragment_4);

        // commit schedules the transaction rather than running it at once. The transaction begun
        // by setPage(0) right after is queued behind this one and applies after it.
        mFragmentTransaction.commit();

    }

    /**
     * Pages 0 to 3 are the bottom tabs and page 4 is the VIP page; any other value only shows an
     * error toast. Each case sets the title bar state, recolours the tabs, then commits a
     * transaction that shows one fragment and hides the other four.
     */
    public void setPage(int page) {

        switch (page) {
            case 0:
                // Page 0 hides the whole title bar but still sets the location, back icon and
                // title text beneath it.
                rl_title.setVisibility(View.GONE);
                tv_main_location.setVisibility(View.VISIBLE);
                iv_main_back.setVisibility(View.GONE);
                mainTitle.setText("宝贝出发吧");
                changeBottomButton(page);

                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction
                        .show(fragment_1)
                        .hide(fragment_2)
                        .hide(fragment_3)
                        .hide(fragment_4)
                        .hide(fragment_5);

                mFragmentTransaction.commit();
                break;
            case 1:
                rl_title.setVisibility(View.VISIBLE);
                tv_main_location.setVisibility(View.GONE);
                iv_main_back.setVisibility(View.GONE);
                mainTitle.setText("爸妈推荐");
                changeBottomButton(page);

                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction
                        .hide(fragment_1)
                        .show(fragment_2)
                        .hide(fragment_3)
                        .hide(fragment_4)
                        .hide(fragment_5);

                mFragmentTransaction.commit();

                break;
            case 2:
                rl_title.setVisibility(View.VISIBLE);
                tv_main_location.setVisibility(View.GONE);
                iv_main_back.setVisibility(View.GONE);
                mainTitle.setText("节目");
                changeBottomButton(page);

                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction
                        .hide(fragment_1)
                        .hide(fragment_2)
                        .show(fragment_3)
                        .hide(fragment_4)
                        .hide(fragment_5);

                mFragmentTransaction.commit();

                break;
            // Only hides the title bar and sets the title; tv_main_location and iv_main_back keep
            // whatever visibility the previous page gave them.
            case 3:
                rl_title.setVisibility(View.GONE);
                mainTitle.setText("我的");
                changeBottomButton(page);

                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction
                        .hide(fragment_1)
                        .hide(fragment_2)
                        .hide(fragment_3)
                        .show(fragment_4)
                        .hide(fragment_5);

                mFragmentTransaction.commit();

                break;


            case 4:
                //VIP页面。
                rl_title.setVisibility(View.VISIBLE);
                tv_main_location.setVisibility(View.GONE);
                mainTitle.setText("VIP会员");
                // Page 4 matches no tab index, since the tabs run 0 to 3, so changeBottomButton
                // leaves all four tabs in their normal state while the VIP page shows.
                changeBottomButton(page);

                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction
                        .hide(fragment_1)
                        .hide(fragment_2)
                        .hide(fragment_3)
                        .hide(fragment_4)
                        .show(fragment_5);

                mFragmentTransaction.commit();

                break;
            default:
                showToast("配置页面出错");
                break;
        }

    }

    /**
     * For each tab i, it gives the label the selected colour and selectIcon[i] when i equals page,
     * and the normal colour and normalIcon[i] otherwise. For page 2, only tab 2 lights up; for
     * page 4, none do.
     */
    private void changeBottomButton(int page) {
        for (int i = 0; i < mTextViews.size(); i++) {
            if (page == i) {
                mTextViews.get(i).setTextColor(getResources().getColor(R.color.main_bottome_text_selected));
                mImageViews.get(i).setImageResource(selectIcon[i]);

            } else {
                mTextViews.get(i).setTextColor(getResources().getColor(R.color.main_bottome_text_normal));
                mImageViews.get(i).setImageResource(normalIcon[i]);
            }
        }
    }

    @Override
    public void initData() {

    }


    /**
     * 按钮的点击监听
     *
     * @param view
     */

    @OnClick({R.id.ll_bottom_one, R.id.ll_bottome_two, R.id.ll_bottome_three, R.id.ll_bottome_four, R.id.iv_vip_btn})
    public void onViewClicked(View view) {
        // Maps each bound id to its page. An id not listed does nothing.
        switch (view.getId()) {
            case R.id.ll_bottom_one:
                setPage(0);
                break;
            case R.id.ll_bottome_two:
                setPage(1);
                break;
            case R.id.ll_bottome_three:
                setPage(2);
                break;
            case R.id.ll_bottome_four:
                setPage(3);
                break;
            case R.id.iv_vip_btn:
                setPage(4);
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Worked example: a press at time 10000 shows the toast and records 10000. A press at
            // 11500 is 1500 ms later, under 2000, so the activity finishes. A press at 12500
            // instead would be 2500 ms later, so it shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) >= 2000) {
                Toast.makeText(this, "再按一次退出程序!", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling does not also
            // run; other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void testTest() {


    }

}
