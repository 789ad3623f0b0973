/*
 * Drives the main screen's fourth bottom tab under Robolectric, checking phone-code login and how
 * that page looks and routes before and after login. openMine builds MainActivity, clicks the tab
 * and idles the main looper so posted work has run before any assertion. askCode and submit clear
 * the toast record, click, and then wait for one exact toast text, so each step is matched to its
 * own reply. Later checks rely on the login flag and phone written to shared preferences by one
 * screen being read by the next, and on the server helpers inherited from AppTestCase to answer
 * code and profile requests.
 */
package com.garnevia.babygo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;

import com.garnevia.babygo.ui.activitys.LoginActivity;
import com.garnevia.babygo.ui.activitys.MainActivity;
import com.garnevia.babygo.ui.activitys.PersonActivity;
import com.garnevia.babygo.ui.activitys.PersonUsuActivity;
import com.garnevia.babygo.ui.activitys.SignUpActivity;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.ShareUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login and the "我的" page (Fragment_4).
 */
public class MinePageTest extends AppTestCase {

    /** The main screen on its "我的" tab. */
    static ActivityController<MainActivity> openMine() {
        // setup() runs create, start and resume, so the bottom tab views exist before the click.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.ll_bottome_four).performClick();
        // Idling the main looper runs what the tab click posted; without it the fragment's views
        // may not be filled yet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller;
    }

    /** Types the phone, asks for a code and waits for the stand-in's answer (login and phone change). */
    static void askCode(Activity screen, String phone, String answer) {
        ((EditText) screen.findViewById(R.id.et_register_phone)).setText(phone);
        ShadowToast.reset();  // a late answer from before is not this one
        screen.findViewById(R.id.tv_get_captcha).performClick();
        // Only the exact expected text ends the wait, so a different reply keeps waiting rather
        // than passing.
        waitUntil(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        // Cleared again so this reply cannot satisfy the next caller's wait.
        ShadowToast.reset();
    }

    /** Types the code and submits it, waiting for the stand-in's answer. */
    static void submit(Activity screen, String code, String answer) {
        ((EditText) screen.findViewById(R.id.et_register_captcha)).setText(code);
        // Same reset, click and wait pattern as askCode, here on the code field and the commit
        // button.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_login_commit).performClick();
        waitUntil(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /**
     * One login end to end: the logged-out row routes to LoginActivity, and a short number is
     * refused. A valid number gets a fresh code and a countdown. A wrong code and an unparsable
     * reply both keep the screen open. The right code finishes it, stores the flag and phone, and
     * once the result is delivered and the page resumes, the phone shows as the user name.
     */
    @Test
    public void loginFromMinePage() throws Exception {
        final String phone = "13900001001";
        ActivityController<MainActivity> controller = openMine();
        MainActivity main = controller.get();
        assertEquals("未登录", text(main, R.id.tv_username));

        main.findViewById(R.id.rl_person_info).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // Ten digits, one short of the phone used below, must be refused with the wrong-number
        // toast.
        askCode(login, "1390000100", "请输入正确的电话号码");
        // Snapshot of the code the server holds for this phone, so the next step can prove a new
        // one was issued.
        String before = server.captchaFor(phone);
        askCode(login, phone, "验证码已发送");
        assertFalse(server.captchaFor(phone).equals(before));
        // Once a code is sent, the button text turns into a countdown ending in the seconds unit.
        assertTrue(text(login, R.id.tv_get_captcha).endsWith("秒"));
        submit(login, "x", "验证码错误");
        assertFalse(login.isFinishing());
        // An empty reply cannot be parsed, so the screen reports a parse error and stays open.
        whileServerReplies("", () -> submit(login, "x", "解析数据出错"));
        assertFalse(login.isFinishing());

        // Reads the server's current code for this phone, so the right code is sent whatever value
        // was generated.
        submit(login, server.captchaFor(phone), "登录成功");
        assertTrue(login.isFinishing());
        assertTrue(ShareUtils.getBoolean(login, Constant.SP_IS_LOGIN, false));
        assertEquals(phone, ShareUtils.getString(login, Constant.SP_PHONE_NUMBER, ""));

        // Robolectric does not pass results back on its own; receiveResult hands MainActivity the
        // code and intent LoginActivity set before finishing.
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Pause and resume make the page read the logged-in state again; the user name changes
        // asynchronously, hence the wait.
        controller.pause().resume();
        waitUntil(() -> phone.equals(text(main, R.id.tv_username)));
        // A fresh login with no profile yet hides the profile summary and shows the prompt to
        // complete it.
        assertEquals(View.GONE, main.findViewById(R.id.ll_person_center_chaobalama).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_wanshan).getVisibility());
    }

    /**
     * Returns the class name of the activity a click on the view started; if nothing was started,
     * getNextStartedActivity gives null and this throws NullPointerException.
     */
    static String startedBy(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    /**
     * Covers the logged-out page first: default head, version, cache size and clearing, login
     * routing, no exit dialog, and the hotline dial. It then checks the logged-in page after a
     * late and an empty profile reply, its routing, and logging out through the confirm dialog.
     */
    @Test
    public void minePageLoggedOutAndIn() throws Exception {
        // 2048 zero bytes in the cache dir show as 2.00K, that is 2048 / 1024 with two decimals;
        // clearing must delete the file and show 0K.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[2048]);
        out.close();
        MainActivity main = openMine().get();
        assertEquals("未登录", text(main, R.id.tv_username));
        ImageView head = (ImageView) main.findViewById(R.id.iv_head_portrait);
        assertEquals(R.drawable.head_m, shadowOf(head.getDrawable()).getCreatedFromResId());
        assertEquals("1.0", text(main, R.id.tv_verson_name));
        assertEquals("2.00K", text(main, R.id.tv_cache_size));
        main.findViewById(R.id.ll_setting_5).performClick();
        assertEquals("0K", text(main, R.id.tv_cache_size));
        assertFalse(cached.exists());
        // Each of these rows needs a login, so while logged out every one starts LoginActivity.
        for (int row : new int[]{R.id.ll_setting_2, R.id.ll_setting_4, R.id.tv_wanshan, R.id.iv_head_portrait}) {
            assertEquals(LoginActivity.class.getName(), startedBy(main, row));
        }
        // Exit while logged out shows no dialog: the shown-dialog count stays the same.
        int dialogs = ShadowDialog.getShownDialogs().size();
        main.findViewById(R.id.tv_exit).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        main.findViewById(R.id.ll_setting_7).performClick();
        // The hotline row opens a confirm dialog titled with the number; its positive button
        // starts ACTION_DIAL with the matching tel: URI.
        assertEquals("400-000-0000", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        final String phone = "13900001007";
        // From here on the phone counts as logged in for every page opened.
        login(phone);
        // the profile arriving after the page closed is dropped; an empty one too
        CountDownLatch gate = new CountDownLatch(1);
        // The gate is counted down only after the throwaway page is destroyed, so its profile
        // reply arrives at a dead screen and must be dropped without effect.
        whileServerReplies("{\"message\":{\"type\":\"success\"},\"result\":{\"phone\":\"" + phone + "\"}}", gate, () -> {
            // A second MainActivity runs its whole lifecycle to destroy before the gate opens;
            // waitForReplies then lets the late reply land.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            gate.countDown();
            waitForReplies();
        });
        // An empty profile reply on a fresh page must be dropped as well.
        whileServerReplies("", () -> {
            openMine();
            waitForReplies();
        });
        final MainActivity mine = openMine().get();
        // After both bad replies, a page with the normal reply still shows the phone as user name.
        waitUntil(() -> phone.equals(text(mine, R.id.tv_username)));
        // Logged in, the same rows open their own screens instead of the login screen.
        assertEquals(SignUpActivity.class.getName(), startedBy(mine, R.id.ll_setting_2));
        assertEquals(PersonUsuActivity.class.getName(), startedBy(mine, R.id.ll_setting_4));
        assertEquals(PersonActivity.class.getName(), startedBy(mine, R.id.tv_wanshan));

        // Both dialog buttons are pressed in turn; afterwards the page must show the logged-out
        // label, a logout toast and a cleared login flag, and the profile row routes to login
        // again.
        mine.findViewById(R.id.tv_exit).performClick();
        assertEquals("确定要退出登录吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        mine.findViewById(R.id.tv_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative).performClick();
        waitUntil(() -> "未登录".equals(text(mine, R.id.tv_username)));
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShareUtils.getBoolean(mine, Constant.SP_IS_LOGIN, true));
        assertEquals(LoginActivity.class.getName(), startedBy(mine, R.id.rl_person_info));
    }
}
