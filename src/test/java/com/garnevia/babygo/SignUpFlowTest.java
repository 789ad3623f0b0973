/*
 * Tests the sign-up chain screen by screen, building each activity from the extras the previous
 * one would send. SelectQuantityActivity counts children and adults, FillInOrderActivity shows and
 * checks the order, SelectPlayerActivity filters and picks travellers, and
 * SubmitOrderResultActivity routes onward. The form's extras (ageType, beginAge, endAge, joinType,
 * sex and a count array of children then adults) decide which travellers are listed and when
 * submit lights. Travellers are created through PersonNewUsuActivity after login, so the server
 * list holds them when SelectPlayerActivity loads, and results are handed back with receiveResult.
 */
package com.garnevia.babygo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevia.babygo.ui.activitys.FillInOrderActivity;
import com.garnevia.babygo.ui.activitys.LoginActivity;
import com.garnevia.babygo.ui.activitys.MainActivity;
import com.garnevia.babygo.ui.activitys.PersonNewUsuActivity;
import com.garnevia.babygo.ui.activitys.SelectPlayerActivity;
import com.garnevia.babygo.ui.activitys.SelectQuantityActivity;
import com.garnevia.babygo.ui.activitys.SignUpActivity;
import com.garnevia.babygo.ui.activitys.SubmitOrderResultActivity;
import com.garnevia.babygo.ui.activitys.UserInstructionActivity;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.utils.NoDoubleClickUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign-up flow: quantity, order form, travellers, user notice and the result screen.
 */
public class SignUpFlowTest extends AppTestCase {

    /** The quantity screen as a role's "立即报名" opens it (activity 2, product 201: children and adults). */
    private static SelectQuantityActivity quantity(String productId, String joinType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectQuantityActivity.class);
        intent.putExtra("id", productId);
        intent.putExtra("name", "亲子家庭");
        intent.putExtra("endData", "2030-07-15 12:00:00");
        intent.putExtra("beginAge", 0);
        intent.putExtra("endAge", 0);
        intent.putExtra("ageType", "all");
        intent.putExtra("momo", "请写明需要的雨靴尺码");
        // joinType decides which counters the screen shows: both for family, only the child
        // counter for children.
        intent.putExtra("joinType", joinType);
        intent.putExtra("sex", "不限");
        intent.putExtra("cardType", "身份证");
        return Robolectric.buildActivity(SelectQuantityActivity.class, intent).setup().get();
    }

    /** The order form as the quantity screen opens it. */
    private static FillInOrderActivity form(String productId, String index, int children, int adults,
                                            String ageType, int beginAge, int endAge, String joinType, String sex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillInOrderActivity.class);
        intent.putExtra("id", productId);
        intent.putExtra("name", "角色" + productId);
        intent.putExtra("endData", "2030-07-15 12:00:00");
        intent.putExtra("index", index);
        // count holds children first and adults second; index names which of those groups the role
        // takes, such as 0,1 for both.
        intent.putExtra("count", new int[]{children, adults});
        intent.putExtra("beginAge", beginAge);
        intent.putExtra("endAge", endAge);
        intent.putExtra("ageType", ageType);
        intent.putExtra("momo", "");
        intent.putExtra("joinType", joinType);
        intent.putExtra("sex", sex);
        intent.putExtra("cardType", "身份证");
        return Robolectric.buildActivity(FillInOrderActivity.class, intent).setup().get();
    }

    /** yyyy-MM-dd of a day the given years and days ago. */
    private static String bornAgo(int years, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        // Whole years first, then extra days, so bornAgo(5, 30) is five years and thirty days
        // back, past the fifth birthday.
        c.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Adds a traveller through PersonNewUsuActivity, entering what its pickers would write. */
    private static void addTraveller(String name, String sex, String birthday) {
        Activity add = Robolectric.buildActivity(PersonNewUsuActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((TextView) add.findViewById(R.id.tv_sex)).setText(sex);
        ((TextView) add.findViewById(R.id.tv_birth)).setText(birthday);
        ((TextView) add.findViewById(R.id.tv_idcard_type)).setText("身份证");
        // Called before the click so NoDoubleClickUtils does not treat this save as a repeat of an
        // earlier click.
        NoDoubleClickUtils.initLastClickTime();
        add.findViewById(R.id.ll_add_person_finish).performClick();
        // The screen finishes after the server stores the traveller, so lists loaded later include
        // it.
        waitUntil(add::isFinishing);
    }

    /** Opens the traveller screen from the form's "选择出行人" and waits for its list. */
    private static SelectPlayerActivity players(Activity form) {
        return playersScreen(form).get();
    }

    private static ActivityController<SelectPlayerActivity> playersScreen(Activity form) {
        form.findViewById(R.id.tv_goto_select).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Cleared before the screen is built, so loaded waits for the toast of this load and not
        // an older one.
        ShadowToast.reset();
        ActivityController<SelectPlayerActivity> players = Robolectric.buildActivity(SelectPlayerActivity.class, intent).setup();
        loaded(players.get());
        return players;
    }

    /** Waits for the list's reply (its message is toasted) and lays the rows out. */
    private static void loaded(Activity players) {
        // The list reply's message is toasted when it arrives, so any toast marks the rows as
        // bound.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        RecyclerView list = (RecyclerView) players.findViewById(R.id.rv_players);
        // RecyclerView creates no children until measured and laid out; a tall 1080x4000 area
        // keeps every row of these short lists attached, so getChildAt reaches them all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Names the traveller screen lists. */
    private static List<String> listed(Activity players) {
        RecyclerView list = (RecyclerView) players.findViewById(R.id.rv_players);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads only attached rows, so it depends on the layout done in loaded.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_chuxingren)).getText().toString());
        }
        return names;
    }

    /** Taps the row of the named traveller. */
    private static void tap(Activity players, String name) {
        RecyclerView list = (RecyclerView) players.findViewById(R.id.rv_players);
        // For an unlisted name indexOf gives -1, getChildAt(-1) returns null, and the click
        // throws.
        list.getChildAt(listed(players).indexOf(name)).performClick();
    }

    private static boolean lit(Activity players) {
        // Submit counts as lit when its button is clickable.
        return players.findViewById(R.id.tv_can_submit).isClickable();
    }

    /** Chooses the named travellers for the form and hands them back to it. */
    private static void choose(FillInOrderActivity form, String... names) {
        SelectPlayerActivity players = players(form);
        for (String name : names) {
            tap(players, name);
        }
        players.findViewById(R.id.tv_can_submit).performClick();
        // With a fitting selection, submit finishes the traveller screen.
        assertTrue(players.isFinishing());
        // Pairs the started-for-result intent with the result the traveller screen set, handing
        // the choice back to the form.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(players).getResultCode(), shadowOf(players).getResultIntent());
    }

    private static void submit(Activity form, String contact, String phone) {
        ((EditText) form.findViewById(R.id.et_fill_in_order_name)).setText(contact);
        ((EditText) form.findViewById(R.id.et_fill_in_order_phone)).setText(phone);
        form.findViewById(R.id.tv_fill_in_order_confirm).performClick();
    }

    @Test
    public void quantityScreenHandsCountsToOrderForm() {
        SelectQuantityActivity screen = quantity("201", "family");
        // Product 201 with joinType family shows both counters once loaded.
        waitUntil(() -> screen.findViewById(R.id.rl_select_quantity_adult).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_select_quantity_child).getVisibility());
        screen.findViewById(R.id.iv_add_quantity).performClick();
        // Two child taps and one adult tap; confirming sends count [2,1] and index 0,1, then
        // closes this screen.
        screen.findViewById(R.id.iv_add_quantity).performClick();
        screen.findViewById(R.id.iv_add_quantity_2).performClick();
        assertEquals("2", text(screen, R.id.tv_quantity));
        assertEquals("1", text(screen, R.id.tv_quantity_2));

        screen.findViewById(R.id.tv_select_quantity_confirm).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FillInOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntArrayExtra("count")[0]);
        assertEquals(1, next.getIntArrayExtra("count")[1]);
        assertEquals("0,1", next.getStringExtra("index"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void quantityCountersStayInBoundsAndNothingChosenIsRefused() {
        SelectQuantityActivity screen = quantity("101", "children");
        waitUntil(() -> screen.findViewById(R.id.rl_select_quantity_child).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_select_quantity_adult).getVisibility());

        // Minus at zero stays at zero, and confirming with nothing chosen toasts and keeps the
        // screen.
        screen.findViewById(R.id.iv_remove_quantity).performClick();
        assertEquals("0", text(screen, R.id.tv_quantity));
        screen.findViewById(R.id.tv_select_quantity_confirm).performClick();
        assertEquals("还没有选择人数", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // A hundred taps stop at 99, the counter's upper bound.
        for (int i = 0; i < 100; i++) {
            screen.findViewById(R.id.iv_add_quantity).performClick();
        }
        assertEquals("99", text(screen, R.id.tv_quantity));

        // When the product cannot be loaded, confirming only asks for a count.
        String baseUrl = UrlUtils.BASE_URL;
        // Pointing the static base URL at a missing path makes the product request fail with the
        // NetError string; the finally block restores it so later tests still reach the server.
        UrlUtils.BASE_URL = baseUrl + "/gone";
        try {
            SelectQuantityActivity failed = quantity("101", "children");
            waitUntil(() -> failed.getString(R.string.NetError).equals(ShadowToast.getTextOfLatestToast()));
            failed.findViewById(R.id.tv_select_quantity_confirm).performClick();
            assertEquals("还没有选择人数", ShadowToast.getTextOfLatestToast());
        } finally {
            UrlUtils.BASE_URL = baseUrl;
        }
    }

    @Test
    public void orderWithChosenTravellersReachesResultScreen() {
        login("13900000901");
        addTraveller("乐乐", "男", bornAgo(6, 30));
        addTraveller("乐乐爸爸", "男", bornAgo(35, 0));

        FillInOrderActivity form = form("201", "0,1", 1, 1, "all", 0, 0, "family", "不限");
        TextView asked = (TextView) form.findViewById(R.id.tv_select_quantity_adult);
        assertEquals("请选择成人1名，儿童1名", asked.getText().toString());
        Spanned spanned = (Spanned) asked.getText();
        List<String> coloured = new ArrayList<>();
        // Collects the text under each colour span; the two spans must cover just the two digits.
        for (ForegroundColorSpan span : spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)) {
            coloured.add(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
        }
        assertEquals(2, coloured.size());
        assertEquals("[1, 1]", coloured.toString());

        SelectPlayerActivity players = players(form);
        assertEquals("请选择成人1名，儿童1名", text(players, R.id.tv_player_select));
        tap(players, "乐乐");
        // One child alone does not fill a request for one adult and one child.
        assertFalse(lit(players));
        tap(players, "乐乐爸爸");
        assertTrue(lit(players));
        players.findViewById(R.id.tv_can_submit).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(players).getResultCode(), shadowOf(players).getResultIntent());
        assertEquals("乐乐", text(form, R.id.tv_select_quantity_child_names));
        assertEquals("乐乐爸爸", text(form, R.id.tv_select_quantity_child_names_2));

        submit(form, "乐乐妈妈", "13900000901");
        waitUntil(form::isFinishing);
        assertEquals(SubmitOrderResultActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void travellerListFollowsJoinTypeAndSubmitNeedsExactFit() {
        login("13900000902");
        addTraveller("小明", "男", bornAgo(5, 30));
        addTraveller("小芳", "女", bornAgo(5, 30));
        addTraveller("少年", "男", bornAgo(17, 100));
        addTraveller("成年", "女", bornAgo(18, 100));

        // children: under 18; the custom range 4-6 and sex "男" decide whether submit lights
        ActivityController<SelectPlayerActivity> screen = playersScreen(form("501", "0", 1, 0, "custom", 4, 6, "children", "男"));
        SelectPlayerActivity players = screen.get();
        assertEquals("[小明, 小芳, 少年]", listed(players).toString());
        tap(players, "小芳");
        assertFalse(lit(players));
        tap(players, "小芳");
        tap(players, "少年");
        assertFalse(lit(players));
        tap(players, "少年");
        tap(players, "小明");
        assertTrue(lit(players));
        // Adding a second child to the one asked for, here also outside the age range, turns
        // submit off again.
        tap(players, "少年");
        assertFalse(lit(players));

        // These open new forms and screens; the first traveller screen keeps its selection, which
        // the next taps continue from.
        assertEquals("[成年]", listed(players(form("601", "1", 0, 1, "all", 0, 0, "grownUp", "不限"))).toString());
        assertEquals("[小明, 小芳, 少年, 成年]", listed(players(form("601", "0,1", 1, 1, "all", 0, 0, "family", "不限"))).toString());

        // Tapping 少年 again deselects it, leaving only 小明, which fits.
        tap(players, "少年");
        assertTrue(lit(players));
        players.findViewById(R.id.iv_top_right).performClick();
        assertEquals(PersonNewUsuActivity.class.getName(),
                shadowOf(players).getNextStartedActivity().getComponent().getClassName());
        // back from adding a traveller the list reloads: the selection is gone, and so is its tick
        ShadowToast.reset();
        // Lifecycle of a return from the add screen; loaded waits on the new toast, which is why
        // the record was reset just before.
        screen.pause().stop().restart().start().resume();
        loaded(players);
        assertFalse(lit(players));
        RecyclerView list = (RecyclerView) players.findViewById(R.id.rv_players);
        ImageView tick = (ImageView) list.getChildAt(listed(players).indexOf("小明")).findViewById(R.id.iv_player_right);
        // Back from the add screen, the row shows pay_check, the drawable of a row that is not
        // chosen.
        assertEquals(R.mipmap.pay_check, shadowOf(tick.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void orderFormRefusesWhatIsMissingOrWrong() throws Exception {
        // Without a login, both choosing travellers and confirming route to LoginActivity.
        FillInOrderActivity form = form("101", "0", 1, 0, "custom", 4, 6, "children", "不限");
        form.findViewById(R.id.tv_goto_select).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        form.findViewById(R.id.tv_fill_in_order_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        TextView notice = (TextView) form.findViewById(R.id.tv_fill_in_order_need_know);
        Spanned link = (Spanned) notice.getText();
        // Fires the notice's first clickable span directly, as a tap on that text would.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(notice);
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(UserInstructionActivity.class.getName(), opened.getComponent().getClassName());
        Activity instruction = Robolectric.buildActivity(UserInstructionActivity.class, opened).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        // findViewsWithText searches the whole window; get(0) throws if the notice text is not
        // found.
        instruction.getWindow().getDecorView().findViewsWithText(shown, "报名前请仔细阅读活动详情", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(View.VISIBLE, shown.get(0).getVisibility());

        login("13900000903");
        addTraveller("豆豆", "女", bornAgo(5, 30));
        form = form("101", "0", 1, 0, "custom", 4, 6, "children", "不限");
        submit(form, "豆豆妈妈", "13900000903");
        // Travellers are checked first, even with a valid contact; then the contact name, then the
        // phone format.
        assertEquals("您还没选择出行人", ShadowToast.getTextOfLatestToast());
        choose(form, "豆豆");
        submit(form, "", "13900000903");
        assertEquals("联系人姓名不能为空", ShadowToast.getTextOfLatestToast());
        submit(form, "豆豆妈妈", "12900000903");
        assertEquals("请检查输入的手机号是否正确", ShadowToast.getTextOfLatestToast());
        // A number with the +86 prefix passes the check and the order goes through.
        submit(form, "豆豆妈妈", "+8613900000903");
        waitUntil(form::isFinishing);

        // the same traveller again for the same role: the stand-in warns, shown in a dialog
        FillInOrderActivity again = form("101", "0", 1, 0, "custom", 4, 6, "children", "不限");
        choose(again, "豆豆");
        submit(again, "豆豆妈妈", "13900000903");
        // The dialog arrives asynchronously; the content view's presence tells the duplicate
        // warning apart from other dialogs.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dulplidata_content) != null);
        Dialog warn = ShadowDialog.getLatestDialog();
        assertEquals("豆豆已报名该角色，请勿重复报名", ((TextView) warn.findViewById(R.id.tv_dulplidata_content)).getText().toString());
        assertFalse(again.isFinishing());

        // a full role: any other refusal is a toast
        FillInOrderActivity full = form("102", "0", 1, 0, "custom", 5, 6, "children", "不限");
        choose(full, "豆豆");
        submit(full, "豆豆妈妈", "13900000903");
        // Any other refusal, such as a full role, comes as a toast rather than the duplicate
        // dialog.
        waitUntil(() -> "人数已满".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(full.isFinishing());

        // a page that is not JSON is a failed order
        whileServerReplies("<html><body>服务器维护中</body></html>", () -> {
            submit(full, "豆豆妈妈", "13900000903");
            waitUntil(() -> "提交订单失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        // A failed order keeps the form open for another try.
        assertFalse(full.isFinishing());
    }

    @Test
    public void resultScreenLeadsToSignUpsHomeOrCloses() {
        // Each case pairs a button with the activity it should start, or null when it only closes
        // the screen.
        Object[][] cases = {{R.id.btn_goto_order, SignUpActivity.class.getName()},
                {R.id.btn_goto_main, MainActivity.class.getName()}, {R.id.tv_submit_order_result_over, null}};
        for (Object[] c : cases) {
            // A fresh screen per case, since every button finishes the screen it is on.
            Activity result = Robolectric.buildActivity(SubmitOrderResultActivity.class).setup().get();
            result.findViewById((Integer) c[0]).performClick();
            Intent next = shadowOf(result).getNextStartedActivity();
            if (c[1] == null) {
                assertNull(next);
            } else {
                assertEquals(c[1], next.getComponent().getClassName());
            }
            assertTrue(result.isFinishing());
        }
    }
}
