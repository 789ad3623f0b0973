/*
 * Drives the traveller list and form, the 我的报名 list and the order detail as Robolectric
 * activities, with each test logging in under its own phone number. A tap that starts a screen is
 * followed by next(), which pops the started intent from the shadow and builds that activity from
 * it. Going back to a list is played as a pause/stop/restart/resume cycle of its controller.
 * Because server replies arrive later, results are read through waitUntil or row(), not right
 * after the click. signUp chains the order form, the traveller picker and the result screen, and
 * hands the picker's result back by hand.
 */
package com.garnevia.babygo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.garnevia.babygo.ui.activitys.FillInOrderActivity;
import com.garnevia.babygo.ui.activitys.MainActivity;
import com.garnevia.babygo.ui.activitys.OrderDetailActivity;
import com.garnevia.babygo.ui.activitys.PersonNewUsuActivity;
import com.garnevia.babygo.ui.activitys.PersonUsuActivity;
import com.garnevia.babygo.ui.activitys.RegistrationActivitysDetailActivity;
import com.garnevia.babygo.ui.activitys.SelectPlayerActivity;
import com.garnevia.babygo.ui.activitys.SignUpActivity;
import com.garnevia.babygo.ui.activitys.SubmitOrderResultActivity;
import com.garnevia.babygo.utils.NoDoubleClickUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Travellers (list and form), my sign-ups and the order detail, run as a user does against the
 * stand-in server.
 */
public class TravellersAndOrdersTest extends AppTestCase {

    /** Birth years are this year less a multiple of four, so that today's date exists in them. */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /** The member logged in, who also gives their number as the order's contact. */
    private String phone;

    /**
     * The number is kept in phone before logging in, because signUp types it as the order's
     * contact and orderDetailShowsTheOrderOpensItsActivityAndCancels expects to see it there.
     */
    private void logIn(String phone) {
        this.phone = phone;
        login(phone);
    }

    @Test
    public void newTravellerIsSavedAndListedOnReturn() throws Exception {
        logIn("13900001101");
        // setup() takes the list through create, start and resume, so it is on screen before its
        // add button is clicked.
        ActivityController<PersonUsuActivity> list = Robolectric.buildActivity(PersonUsuActivity.class).setup();
        assertEquals("新增出行人", text(list.get(), R.id.tv_add_del));
        list.get().findViewById(R.id.ll_add_person).performClick();
        PersonNewUsuActivity form = next(list.get(), PersonNewUsuActivity.class);
        assertEquals("新增出行人", text(form, R.id.main_title));
        // A birth year of YEAR - 4 gives the 儿童 label and the boy drawable checked below. This
        // card number and the one refused in travellerFormRefusesMissingOrWrongFields differ only
        // in their last character.
        fill(form, "王小明", "男", YEAR - 4, "371002201003151233");
        save(form);
        // Saving goes through the server, so the test waits for the form to finish before it reads
        // the toast.
        waitUntil(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The row is only expected after this cycle, which plays the user coming back from the
        // finished form.
        list.pause().stop().restart().resume();
        View row = row(list.get(), R.id.rv_person_usual, 0);
        assertEquals("王小明", text(row, R.id.tv_chuxingren));
        assertEquals("儿童", text(row, R.id.tv_chengren));
        assertEquals("男", text(row, R.id.tv_chengren_sex));
        // getCreatedFromResId gives the drawable resource the background was built from. Here that
        // is the child-and-boy shape, and the edit test expects shape_woman_left for an adult
        // woman.
        assertEquals(R.drawable.shape_nine_boy_left, shadowOf(row.findViewById(R.id.tv_chengren).getBackground()).getCreatedFromResId());
        assertEquals("身份证", text(row, R.id.tv_idcard_name));
        assertEquals("371002201003151233", text(row, R.id.tv_idcard_code));

        // An empty reply is reported and the list keeps its rows.
        whileServerReplies("", () -> {
            // The restart asks for the list again while replies are empty. The parse error toast
            // comes later, so it is awaited.
            list.pause().stop().restart().resume();
            waitUntil(() -> "解析数据出错".equals(ShadowToast.getTextOfLatestToast()));
        });
        // After the empty reply, the row loaded before is still shown.
        assertEquals("王小明", text(row(list.get(), R.id.rv_person_usual, 0), R.id.tv_chuxingren));
    }

    @Test
    public void travellerFormRefusesMissingOrWrongFields() throws Exception {
        logIn("13900001102");
        // The form is built without an intent, so it opens as a new traveller.
        PersonNewUsuActivity form = Robolectric.buildActivity(PersonNewUsuActivity.class).setup().get();
        // Each save reports only the first missing field, in this order: name, sex, birthday, card
        // type, card number. So the fields are filled one at a time to reach each message.
        save(form);
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("周小可");
        save(form);
        assertEquals("性别不能为空", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.tv_sex).performClick();
        chooseInDialog("女");
        save(form);
        assertEquals("生日不能为空", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.tv_birth).performClick();
        pick(YEAR - 32);
        save(form);
        assertEquals("证件类型不能为空", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.tv_idcard_type).performClick();
        // The next line checks that this choice sets the card type to 身份证.
        pick();
        assertEquals("身份证", text(form, R.id.tv_idcard_type));
        ((EditText) form.findViewById(R.id.et_idcard_number)).setText("371002201003151234");
        save(form);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // An empty number is allowed; a name the member already has is refused by the server.
        ((EditText) form.findViewById(R.id.et_idcard_number)).setText("");
        // With the number empty, the save goes through.
        save(form);
        waitUntil(form::isFinishing);
        // A second form tries the name already saved for this member. The server's refusal names
        // the traveller, and the form stays open.
        PersonNewUsuActivity again = Robolectric.buildActivity(PersonNewUsuActivity.class).setup().get();
        fill(again, "周小可", "男", YEAR - 8, "");
        save(again);
        waitUntil(() -> "出行人周小可已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // An empty reply to the save gives the parse error, and the form still stays open.
        whileServerReplies("", () -> {
            save(again);
            waitUntil(() -> "解析数据出错".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(again.isFinishing());
    }

    @Test
    public void travellerRowOpensTheFormToEditWithTheNameLocked() {
        logIn("13900001103");
        ActivityController<PersonUsuActivity> list = addTraveller("陈大伟", "男", YEAR - 36);
        // Outside delete mode, a row tap opens the form in edit mode with that traveller's data.
        row(list.get(), R.id.rv_person_usual, 0).performClick();
        PersonNewUsuActivity form = next(list.get(), PersonNewUsuActivity.class);
        assertEquals("编辑出行人", text(form, R.id.main_title));
        assertEquals("陈大伟", text(form, R.id.et_name));
        // The name field is disabled when editing, so only the other fields can change.
        assertFalse(form.findViewById(R.id.et_name).isEnabled());
        assertEquals("男", text(form, R.id.tv_sex));
        form.findViewById(R.id.tv_sex).performClick();
        chooseInDialog("女");
        save(form);
        waitUntil(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        list.pause().stop().restart().resume();
        // The reload after returning comes later, so the wait lasts until the row shows the new
        // sex. A birth year of YEAR - 36 gives 成人, and the woman's drawable follows from the new
        // sex.
        waitUntil(() -> "女".equals(text(row(list.get(), R.id.rv_person_usual, 0), R.id.tv_chengren_sex)));
        View row = row(list.get(), R.id.rv_person_usual, 0);
        assertEquals("成人", text(row, R.id.tv_chengren));
        assertEquals(R.drawable.shape_woman_left, shadowOf(row.findViewById(R.id.tv_chengren).getBackground()).getCreatedFromResId());
    }

    @Test
    public void deleteModeDeletesTheMarkedTravellers() {
        logIn("13900001104");
        addTraveller("刘一", "男", YEAR - 8);
        PersonUsuActivity screen = addTraveller("刘二", "女", YEAR - 4).get();
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.rv_person_usual);
        // This screen was resumed after the second add, so it should load both travellers. Row 0
        // is 刘一, the first one added.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);

        // This top-right button switches delete mode. It swaps its own label to 完成, relabels the
        // bottom button 删除 and shows the mark icons.
        screen.findViewById(R.id.tv_top_right).performClick();
        assertEquals("完成", text(screen, R.id.tv_top_right));
        assertEquals("删除", text(screen, R.id.tv_add_del));
        View first = row(screen, R.id.rv_person_usual, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_player_left).getVisibility());
        // In delete mode, a row click marks the row instead of opening the form. The bottom button
        // then deletes the marked rows.
        first.performClick();
        screen.findViewById(R.id.ll_add_person).performClick();
        // The adapter has already dropped the row here, before the server's 删除成功 toast is awaited.
        assertEquals(1, rows.getAdapter().getItemCount());
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second tap leaves delete mode and restores both labels and the hidden icons.
        screen.findViewById(R.id.tv_top_right).performClick();
        assertEquals("删除", text(screen, R.id.tv_top_right));
        assertEquals("新增出行人", text(screen, R.id.tv_add_del));
        assertEquals(View.GONE, row(screen, R.id.rv_person_usual, 0).findViewById(R.id.iv_player_left).getVisibility());
        // A fresh screen shows what the server kept. It waits for any rows and then requires
        // exactly one, so an unloaded empty list cannot pass.
        PersonUsuActivity reopened = Robolectric.buildActivity(PersonUsuActivity.class).setup().get();
        RecyclerView left = (RecyclerView) reopened.findViewById(R.id.rv_person_usual);
        waitUntil(() -> left.getAdapter().getItemCount() > 0);
        assertEquals(1, left.getAdapter().getItemCount());
        assertEquals("刘二", text(row(reopened, R.id.rv_person_usual, 0), R.id.tv_chuxingren));
    }

    @Test
    public void signUpsListTheOrderAndCancelIt() throws Exception {
        logIn("13900001121");
        ActivityController<PersonUsuActivity> travellers = addTraveller("李小红", "女", YEAR - 8);
        // count is {children, adults}, so {1, 0} signs up one child, and the row shows 儿童 X 1.
        Activity result = signUp(travellers.get(), "402", "立体贺卡", new int[]{1, 0}, "all", "family", "", "李小红");
        result.findViewById(R.id.btn_goto_order).performClick();
        SignUpActivity signUps = next(result, SignUpActivity.class);
        assertEquals("我的报名", text(signUps, R.id.main_title));
        View row = row(signUps, R.id.rv_signup, 0);
        assertEquals("创意纸艺工坊", text(row, R.id.tv_signup_title));
        assertEquals("截止时间：2030-08-01 16:00:00", text(row, R.id.tv_signup_end_time));
        assertEquals("报名人数：儿童 X 1", text(row, R.id.tv_signup_number));
        // The note's time is one day before the deadline shown above it: 2030-08-01 16:00:00
        // becomes 2030-07-31 16:00:00.
        assertEquals("注:2030-07-31 16:00:00之前可取消报名", text(row, R.id.tv_time_beizhu));
        // Picasso hands finished images over in batches 200 ms apart (on the looper clock).
        waitUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return ((ImageView) row.findViewById(R.id.iv_signup_img)).getDrawable() != null;
        });
        // The image that arrived is not the head_w resource.
        assertNotEquals(R.drawable.head_w, shadowOf(((ImageView) row.findViewById(R.id.iv_signup_img)).getDrawable()).getCreatedFromResId());
        whileServerReplies("", () -> {
            // Only this second screen gets the empty reply. signUps and row keep their loaded data
            // and are used below.
            Robolectric.buildActivity(SignUpActivity.class).setup();
            waitUntil(() -> "解析数据出错".equals(ShadowToast.getTextOfLatestToast()));
        });

        assertEquals("取消报名", text(row, R.id.tv_signup_cancel));
        // tap goes through touch handling. Here the cancel label responds and opens the confirm
        // dialog, unlike the not-cancellable row in
        // orderOfAnActivityEndingWithinADayCannotBeCancelled.
        tap(row.findViewById(R.id.tv_signup_cancel));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消报名吗？", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title));
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        RecyclerView rows = (RecyclerView) signUps.findViewById(R.id.rv_signup);
        // The cancel goes through the server, so the test waits until the list is empty.
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("取消报名成功", ShadowToast.getTextOfLatestToast());
    }

    /** Six travellers on the start's screen size: every one shows as a full row, above 联系人. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void orderDetailShowsTheOrderOpensItsActivityAndCancels() throws Exception {
        // The six travellers are three children (YEAR - 4, 8, 12) and three adults (YEAR - 32, 36,
        // 40), matching count {3, 3} and the 成人×3,儿童×3 checked below.
        logIn("13900001131");
        addTraveller("孙小雨", "女", YEAR - 4);
        addTraveller("孙小雷", "男", YEAR - 8);
        addTraveller("孙小雪", "女", YEAR - 12);
        addTraveller("孙丽华", "女", YEAR - 32);
        addTraveller("孙大山", "男", YEAR - 36);
        ActivityController<PersonUsuActivity> travellers = addTraveller("孙建国", "男", YEAR - 40);
        // signUp picks rows 0 to 5 and checks each name. So the picker must list them in the order
        // they were added.
        signUp(travellers.get(), "201", "亲子家庭", new int[]{3, 3}, "all", "family", "",
                "孙小雨", "孙小雷", "孙小雪", "孙丽华", "孙大山", "孙建国");
        OrderDetailActivity detail = openFirstOrder();
        // The looper is idled so that the detail's list has laid out its rows before its children
        // and heights are read.
        shadowOf(getMainLooper()).idle();
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.rv_order_detail);
        // All six rows exist as children at once, so none is left for recycling off screen.
        assertEquals(6, rows.getChildCount());
        View last = rows.getChildAt(5);
        // The last row's decorated bottom equals the list's height, so the list is exactly as tall
        // as its rows.
        assertEquals(rows.getHeight(), rows.getLayoutManager().getDecoratedBottom(last));
        Rect shown = scrolledTo(last);
        // The scrolled-to last row is shown at full height, and the contact label must lie at or
        // below it.
        assertEquals(last.getHeight(), shown.height());
        assertEquals("孙建国", text(last, R.id.tv_item_order_detail_name));
        assertEquals("成人（男）", text(last, R.id.tv_item_order_detail_role));
        int[] contact = new int[2];
        detail.findViewById(R.id.tv_order_item_role_contact_name).getLocationOnScreen(contact);
        assertTrue(contact[1] >= shown.bottom);

        assertEquals("订单详情", text(detail, R.id.main_title));
        assertEquals("截止时间：2030-07-15 12:00:00", text(detail, R.id.tv_order_item_deadline));
        assertEquals("注：2030-07-14 12:00:00之前可取消报名", text(detail, R.id.tv_order_item_cancel_time));
        assertEquals("亲子家庭", text(detail, R.id.tv_order_item_role_name));
        assertEquals("成人×3,儿童×3", text(detail, R.id.tv_order_item_role_count));
        // The contact name is the first traveller's first character plus 妈妈: 孙小雨 gives 孙妈妈.
        assertEquals("孙妈妈", text(detail, R.id.tv_order_item_role_contact_name));
        assertEquals("13900001131", text(detail, R.id.tv_order_item_role_contact_phone));
        // The memo passed was empty, and the detail shows 无 for it.
        assertEquals("无", text(detail, R.id.tv_order_item_desc));
        // The order number must be 18 digits, and the order time must start with the current year.
        assertTrue(text(detail, R.id.tv_order_item_order_num).matches("\\d{18}"));
        assertTrue(text(detail, R.id.tv_order_item_order_time).startsWith(String.valueOf(YEAR)));
        View traveller = row(detail, R.id.rv_order_detail, 0);
        assertEquals("孙小雨", text(traveller, R.id.tv_item_order_detail_name));
        assertEquals("儿童（女）", text(traveller, R.id.tv_item_order_detail_role));

        // The go row opens the activity's page with int extra id 2. The default of -1 makes a
        // missing extra fail.
        detail.findViewById(R.id.rl_order_detail_go).performClick();
        // getNextStartedActivity removes this intent, so the peek after cancelling sees only what
        // the cancel starts.
        android.content.Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(RegistrationActivitysDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("id", -1));

        // an empty reply leaves the page as laid out
        whileServerReplies("", () -> {
            // A second detail is built from the same intent while replies are empty. After the
            // replies are handled, its name is still blank.
            OrderDetailActivity blank = Robolectric.buildActivity(OrderDetailActivity.class, detail.getIntent()).setup().get();
            waitForReplies();
            assertEquals("", text(blank, R.id.tv_order_item_name));
        });

        assertEquals("取消报名", text(detail, R.id.tv_order_item_cancel_order));
        detail.findViewById(R.id.tv_order_item_cancel_order).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The test waits with peek, not get, so that the intent is still there to be checked, and
        // consumed, at the end.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("取消报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderOfAnActivityEndingWithinADayCannotBeCancelled() {
        logIn("13900001141");
        ActivityController<PersonUsuActivity> travellers = addTraveller("赵小飞", "男", YEAR - 16);
        // This product's order should not be cancellable, as the 不可取消 checks below show. The memo
        // 自带无人机 must come back in the detail.
        signUp(travellers.get(), "1101", "夜航学员", new int[]{1, 0}, "custom", "children", "自带无人机", "赵小飞");
        // This is whatever dialog the sign-up path left, possibly null. assertSame against it
        // proves no new dialog appeared.
        Dialog before = ShadowDialog.getLatestDialog();

        SignUpActivity signUps = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        View row = row(signUps, R.id.rv_signup, 0);
        assertEquals("无人机夜航体验", text(row, R.id.tv_signup_title));
        assertEquals("不可取消", text(row, R.id.tv_signup_cancel));
        // This tap goes through touch handling, and no confirm dialog follows for this row.
        tap(row.findViewById(R.id.tv_signup_cancel));
        assertSame(before, ShadowDialog.getLatestDialog());

        OrderDetailActivity detail = openFirstOrder();
        assertEquals("自带无人机", text(detail, R.id.tv_order_item_desc));
        assertEquals("不可取消", text(detail, R.id.tv_order_item_cancel_order));
        // A direct performClick on the detail's label also opens no dialog.
        detail.findViewById(R.id.tv_order_item_cancel_order).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    // ---- steps a user takes ----

    /** Adds a traveller through the list's "新增出行人" form; returns the list, back on screen. */
    private ActivityController<PersonUsuActivity> addTraveller(String name, String sex, int birthYear) {
        // This is a fresh list, so each call opens its own screen. The returned controller has
        // been through the return cycle and shows the new traveller.
        ActivityController<PersonUsuActivity> list = Robolectric.buildActivity(PersonUsuActivity.class).setup();
        list.get().findViewById(R.id.ll_add_person).performClick();
        PersonNewUsuActivity form = next(list.get(), PersonNewUsuActivity.class);
        // The card number is left empty, which travellerFormRefusesMissingOrWrongFields shows the
        // form accepts.
        fill(form, name, sex, birthYear, "");
        save(form);
        waitUntil(form::isFinishing);
        list.pause().stop().restart().resume();
        return list;
    }

    private static void fill(PersonNewUsuActivity form, String name, String sex, int birthYear, String card) {
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        // Each choice field opens its dialog or picker on click, before the choice is made in it.
        form.findViewById(R.id.tv_sex).performClick();
        chooseInDialog(sex);
        form.findViewById(R.id.tv_birth).performClick();
        pick(birthYear);
        form.findViewById(R.id.tv_idcard_type).performClick();
        pick();
        ((EditText) form.findViewById(R.id.et_idcard_number)).setText(card);
    }

    private static void save(PersonNewUsuActivity form) {
        // This is called before every save click, since tests click save several times within
        // moments.
        NoDoubleClickUtils.initLastClickTime();
        form.findViewById(R.id.ll_add_person_finish).performClick();
    }

    /**
     * Signs the travellers, the first rows of the picker, up for the product through the order
     * form and the traveller picker (specs: children 0, adults 1); returns the result screen.
     */
    private Activity signUp(Activity host, String productId, String role, int[] count, String ageType,
                            String joinType, String memo, String... travellers) {
        // The spec string is 0 for children only and 0,1 once adults are counted: {1, 0} gives "0"
        // and {3, 3} gives "0,1".
        FillInOrderActivity.show(host, productId, role, "", count[1] == 0 ? "0" : "0,1", count, 13, 17, ageType, "",
                joinType, "不限", "身份证");
        FillInOrderActivity order = next(host, FillInOrderActivity.class);
        order.findViewById(R.id.tv_goto_select).performClick();
        SelectPlayerActivity players = next(order, SelectPlayerActivity.class);
        // Rows are picked by position, and each row's name is checked first, so a picker in
        // another order fails here.
        for (int i = 0; i < travellers.length; i++) {
            View row = row(players, R.id.rv_players, i);
            assertEquals(travellers[i], text(row, R.id.tv_chuxingren));
            row.performClick();
        }
        players.findViewById(R.id.tv_can_submit).performClick();
        // Robolectric does not pass the picker's result to the order form by itself. It is handed
        // over with the picker's result code and intent.
        shadowOf(order).receiveResult(players.getIntent(), shadowOf(players).getResultCode(), shadowOf(players).getResultIntent());
        ((EditText) order.findViewById(R.id.et_fill_in_order_name)).setText(travellers[0].charAt(0) + "妈妈");
        ((EditText) order.findViewById(R.id.et_fill_in_order_phone)).setText(phone);
        ((EditText) order.findViewById(R.id.et_select_quantity_des)).setText(memo);
        order.findViewById(R.id.tv_fill_in_order_confirm).performClick();
        // Confirming submits to the server, and the form finishes once the order is accepted. Only
        // then is the result screen started.
        waitUntil(order::isFinishing);
        return next(order, SubmitOrderResultActivity.class);
    }

    /** Opens 我的报名 and taps its first row. */
    private static OrderDetailActivity openFirstOrder() {
        // The list is built fresh, so its first row is the most recent state of this member's
        // orders.
        SignUpActivity signUps = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        row(signUps, R.id.rv_signup, 0).performClick();
        OrderDetailActivity detail = next(signUps, OrderDetailActivity.class);
        // The detail counts as loaded once the order's name is filled in.
        waitUntil(() -> !text(detail, R.id.tv_order_item_name).isEmpty());
        return detail;
    }

    // ---- looking at the screen ----

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is popped, so each started screen is read once. If nothing was started,
        // assertNotNull fails.
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row at position once the list holds it and has laid it out. */
    private static View row(Activity screen, int listId, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        waitUntil(() -> {
            // Measuring and laying out at a fixed 480 by 800 px on each poll makes the
            // RecyclerView bind the rows that fit. A position beyond them is not found this way.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap: goes through the view's touch handling, so a view that is not clickable ignores it. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // DOWN and UP land at the same point 10 ms apart, which the view's touch handling takes as
        // a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        // The click from touch handling is posted to the looper, so idling runs it before the
        // caller checks the result.
        shadowOf(getMainLooper()).idle();
    }
}
