/*
 * Tests the two-screen phone change flow under Robolectric. Clicking the phone row on a profile
 * starts the first screen, which checks the current number with a code, then finishes and starts
 * the second screen, which checks and saves the new number. The success path also checks each
 * screen's title, the stored phone preference and the username later shown on the Mine page. The
 * refusal path sends bad input to both screens and checks that each screen stays open and the
 * stored number is unchanged.
 */
package com.garnevia.babygo;

import android.content.Intent;

import com.garnevia.babygo.ui.activitys.ChangePhoneActivity;
import com.garnevia.babygo.ui.activitys.ChangePhoneActivity2;
import com.garnevia.babygo.ui.activitys.MainActivity;
import com.garnevia.babygo.ui.activitys.PersonActivity;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.ShareUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.garnevia.babygo.MinePageTest.askCode;
import static com.garnevia.babygo.MinePageTest.openMine;
import static com.garnevia.babygo.MinePageTest.submit;
import static com.garnevia.babygo.PersonActivityTest.openProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the member's phone: ChangePhoneActivity (old phone), then ChangePhoneActivity2 (new).
 */
public class ChangePhoneTest extends AppTestCase {

    @Test
    public void changePhone() {
        final String oldPhone = "13900001004";
        final String newPhone = "13900001099";
        PersonActivity person = openProfile(oldPhone);
        person.findViewById(R.id.ll_phone_1_3).performClick();
        // Robolectric only records started activities, so each screen is built by the test from
        // the intent it captures here.
        Intent intent = shadowOf(person).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), intent.getComponent().getClassName());
        ChangePhoneActivity first = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
        assertEquals("验证旧手机", text(first, R.id.main_title));
        askCode(first, oldPhone, "验证码已发送");
        submit(first, server.captchaFor(oldPhone), "验证成功");
        // The first screen must close on success, and the intent it started next must lead to the
        // second screen.
        assertEquals(true, first.isFinishing());

        intent = shadowOf(first).getNextStartedActivity();
        assertEquals(ChangePhoneActivity2.class.getName(), intent.getComponent().getClassName());
        ChangePhoneActivity2 second = Robolectric.buildActivity(ChangePhoneActivity2.class, intent).setup().get();
        assertEquals("修改手机号", text(second, R.id.main_title));
        askCode(second, newPhone, "验证码已发送");
        submit(second, server.captchaFor(newPhone), "手机号码修改成功");
        assertEquals(true, second.isFinishing());
        // The "" default makes a missing preference fail the comparison just as an old value
        // would.
        assertEquals(newPhone, ShareUtils.getString(second, Constant.SP_PHONE_NUMBER, ""));

        final MainActivity main = openMine().get();
        // The username is polled with waitUntil rather than read once after the Mine page opens.
        waitUntil(() -> newPhone.equals(text(main, R.id.tv_username)));
    }

    @Test
    public void phoneChangeRefusals() throws Exception {
        final String other = "13900001006";
        // Logging in as other makes it a known account, so the second screen can later refuse it
        // as already registered.
        login(other);
        final String phone = "13900001005";
        PersonActivity person = openProfile(phone);
        person.findViewById(R.id.ll_phone_1_3).performClick();
        Intent intent = shadowOf(person).getNextStartedActivity();
        ChangePhoneActivity first = Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
        // Ten digits, one short of the other numbers, is refused as malformed before any code is
        // asked for.
        askCode(first, "1390000100", "请输入正确的电话号码");
        askCode(first, other, "验证码已发送");
        // A valid code for a different number still fails, because the first screen accepts only
        // the profile's bound number.
        submit(first, server.captchaFor(other), "请输入当前绑定的手机号码");
        askCode(first, phone, "验证码已发送");
        submit(first, "x", "验证码错误");
        assertFalse(first.isFinishing());
        submit(first, server.captchaFor(phone), "验证成功");

        intent = shadowOf(first).getNextStartedActivity();
        ChangePhoneActivity2 second = Robolectric.buildActivity(ChangePhoneActivity2.class, intent).setup().get();
        askCode(second, other, "该手机号码已被注册");
        askCode(second, "13900001098", "验证码已发送");
        submit(second, "x", "验证码错误");
        // whileServerReplies overrides the server's reply, so even the correct code ends in the
        // parse-error message.
        whileServerReplies("", () -> submit(second, server.captchaFor("13900001098"), "解析数据出错"));
        assertFalse(second.isFinishing());
        // After all these refusals the stored number is still the profile's original one.
        assertEquals(phone, ShareUtils.getString(second, Constant.SP_PHONE_NUMBER, ""));
    }
}
