/*
 * Besides the creation sequence, gives subclasses shared helpers: toasts, a connectivity check,
 * and one lazily built progress dialog. onDestroy closes that dialog before the screen leaves the
 * registry.
 */
package com.garnevia.babygo.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.garnevia.babygo.utils.ToastUtils;

/**
 * Sets the layout from getLayoutId(), then runs initView() and initData(). Every screen stays in
 * ActivityAsyncTask from its creation until it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseActivityMethod {

    protected Activity mActivity;
    protected FragmentManager mFragmentManager;
    protected FragmentTransaction mFragmentTransaction;
    /**
     * Built on the first showProgressDialog call and kept until the screen is destroyed; null
     * before that.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mFragmentManager = getSupportFragmentManager();
        ActivityAsyncTask.getInstance().addActivity(this);
        // The layout must be set before initView so it can find views, and initView runs before
        // initData so the data can fill views already looked up.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window, which
        // Android reports as a leaked window.
        closeProgressDialog();
        ActivityAsyncTask.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 判断是否有可用的网络连接
     */
    public boolean isNetWork() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, read as offline; a network that exists but is not
        // connected also counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * One dialog is reused; showing it again while it is up only changes its text.
     */
    public void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void closeProgressDialog() {
        // Does nothing when the dialog was never built or is already hidden, so onDestroy can call
        // it unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
