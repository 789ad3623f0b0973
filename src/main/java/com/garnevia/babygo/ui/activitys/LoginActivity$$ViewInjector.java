/*
 * Binds LoginActivity's layout views to its fields and routes their clicks to one handler. inject
 * looks up eleven ids in source through the ButterKnife finder, casts each view to its field's
 * type and stores it on the target. Seven of these views also get a listener that forwards the
 * clicked view to target.onViewClicked, which tells them apart by id. reset clears the same eleven
 * fields, so inject must run before any field is read, and reset clears only the field references.
 */
package com.garnevia.babygo.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

/**
 * 注入
 */
public class LoginActivity$$ViewInjector {
    /**
     * findRequiredView fails with the given description text when source has no view for the id,
     * so every id here must exist in the inflated layout. Each cast must also match the widget
     * type the layout declares, or a ClassCastException is raised.
     */
    public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) view;
        // The listener captures the final target, so each click calls that activity's
        // onViewClicked with the clicked view; for example, a tap on iv_back arrives with getId()
        // equal to R.id.iv_back.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                });
        target.rlLoginBg = (RelativeLayout) finder.findRequiredView(source, R.id.rl_login_bg, "field 'rlLoginBg'");
        view = finder.findRequiredView(source, R.id.ll_login_wx_btn, "field 'llLoginWxBtn' and method 'onViewClicked'");
        target.llLoginWxBtn = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_login_phone_btn, "field 'llLoginPhoneBtn' and method 'onViewClicked'");
        target.llLoginPhoneBtn = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_login_type, "field 'llLoginType' and method 'onViewClicked'");
        target.llLoginType = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                });
        target.etRegisterPhone = (EditText) finder.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone'");
        // The captcha field goes through the shared view variable but gets no listener, and its
        // description names only the field.
        view = finder.findRequiredView(source, R.id.et_register_captcha, "field 'etRegisterCaptcha'");
        target.etRegisterCaptcha = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_get_captcha, "field 'tvGetCaptcha' and method 'onViewClicked'");
        target.tvGetCaptcha = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_login_commit, "field 'tvLoginCommit' and method 'onViewClicked'");
        target.tvLoginCommit = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_user_need_know, "field 'tvUserNeedKnow' and method 'onViewClicked'");
        target.tvUserNeedKnow = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // The phone-login container is only stored, with no click handling attached.
        target.llLoginByPhone = (LinearLayout) finder.findRequiredView(source, R.id.ll_login_by_phone, "field 'llLoginByPhone'");
    }

    /**
     * Nulls the eleven fields set by inject. The click listeners stay on the views and still hold
     * target, so a click after reset reaches onViewClicked while these fields are null.
     */
    public static void reset(LoginActivity target) {
        target.ivBack = null;
        target.rlLoginBg = null;
        target.llLoginWxBtn = null;
        target.llLoginPhoneBtn = null;
        target.llLoginType = null;
        target.etRegisterPhone = null;
        target.etRegisterCaptcha = null;
        target.tvGetCaptcha = null;
        target.tvLoginCommit = null;
        target.tvUserNeedKnow = null;
        target.llLoginByPhone = null;
    }
}
