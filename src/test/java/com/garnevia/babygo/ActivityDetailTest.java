package com.garnevia.babygo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevia.babygo.ui.activitys.LeaveMessageDetailActivity;
import com.garnevia.babygo.ui.activitys.LoginActivity;
import com.garnevia.babygo.ui.activitys.RegistrationActivitysDetailActivity;
import com.garnevia.babygo.ui.activitys.SelectQuantityActivity;
import com.garnevia.babygo.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityDetailTest extends AppTestCase {

    /** Opens the detail of activity `id` as the lists do, and waits for its data. */
    private static RegistrationActivitysDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationActivitysDetailActivity.class).putExtra("id", id);
        RegistrationActivitysDetailActivity detail = Robolectric.buildActivity(RegistrationActivitysDetailActivity.class, intent).setup().get();
        final RecyclerView roles = (RecyclerView) detail.findViewById(R.id.recycler);
        waitUntil(() -> roles.getAdapter() != null);
        shadowOf(getMainLooper()).idle();
        return detail;
    }

    private static View role(Activity detail, int row, int id) {
        RecyclerView roles = (RecyclerView) detail.findViewById(R.id.recycler);
        return roles.getLayoutManager().findViewByPosition(row).findViewById(id);
    }

    /** The captions the slider's pages show. */
    private static Set<String> captions(View view, Set<String> into) {
        if (view.getId() == com.daimajia.slider.library.R.id.description) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                captions(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The titles of the tab strip, in order. */
    private static ViewGroup tabs(Activity detail) {
        ViewGroup view = (ViewGroup) detail.findViewById(R.id.magic_indicator4);
        while (!(view.getChildAt(view.getChildCount() - 1) instanceof TextView)) {
            view = (ViewGroup) view.getChildAt(view.getChildCount() - 1);
        }
        return view;
    }

    /** Picks row `which` of the list dialog the screen showed last. */
    private static void choose(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
        shadowOf(getMainLooper()).idle();
    }

    private static void assertOpensQuantity(Activity detail, String productId, String name, int beginAge, int endAge, String sex) {
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectQuantityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(productId, next.getStringExtra("id"));
        assertEquals(name, next.getStringExtra("name"));
        assertEquals("2030-06-30 18:00:00", next.getStringExtra("endData"));
        assertEquals(beginAge, next.getIntExtra("beginAge", -1));
        assertEquals(endAge, next.getIntExtra("endAge", -1));
        assertEquals(sex, next.getStringExtra("sex"));
        assertEquals("请注明孩子的过敏史或其他注意事项", next.getStringExtra("momo"));
        assertEquals("children", next.getStringExtra("joinType"));
        assertEquals("身份证", next.getStringExtra("cardType"));
    }

    @Test
    public void detailShowsActivityAndShopAndSignsUpAChosenRole() {
        RegistrationActivitysDetailActivity detail = open(1);
        assertEquals(new TreeSet<>(Arrays.asList("1/2", "2/2")), captions(detail.findViewById(R.id.slider), new TreeSet<String>()));
        assertEquals("森林寻宝徒步", text(detail, R.id.title1));
        assertEquals("跟着地图找宝藏，认识森林里的小动物", text(detail, R.id.title2));
        assertEquals("不用面试", text(detail, R.id.condition));
        assertEquals("活动报名中", text(detail, R.id.status));
        assertEquals("2030-06-30 18:00:00\u622a\u6b62", text(detail, R.id.EndTime));
        assertEquals("\u9002\u5408" + "4~6" + "\u5c81\u5c0f\u670b\u53cb", text(detail, R.id.AgeType));
        assertEquals("\u62db\u52df\u5730\u5740\uff1a" + "威海市", text(detail, R.id.range));
        assertEquals("0631-5801234", text(detail, R.id.contactWay));
        assertEquals("里口山森林公园", text(detail, R.id.Address));
        assertEquals("威海市环翠区里口山东门", text(detail, R.id.Address1));
        assertTrue(Integer.parseInt(text(detail, R.id.peopleNum)) >= 12);
        assertEquals("小小探险家", ((TextView) role(detail, 0, R.id.itemName)).getText().toString());
        assertEquals("性别：不限  年龄：4~6岁", ((TextView) role(detail, 0, R.id.itemDescribe)).getText().toString());
        assertEquals("立即报名", ((TextView) role(detail, 0, R.id.Status)).getText().toString());
        assertTrue(role(detail, 0, R.id.Status).isSelected());
        assertEquals("人数已满", ((TextView) role(detail, 1, R.id.Status)).getText().toString());
        assertFalse(role(detail, 1, R.id.Status).isSelected());
        assertEquals("绿野亲子俱乐部", text(detail, R.id.shopName));
        assertEquals("专注户外与运动的亲子活动机构", text(detail, R.id.shopDescribe));
        assertEquals("4", text(detail, R.id.ActivityNum));
        assertEquals("5", text(detail, R.id.reviewScore));
        assertEquals("\u8be6\u60c5", ((TextView) tabs(detail).getChildAt(0)).getText().toString());
        assertTrue(((TextView) tabs(detail).getChildAt(1)).getText().toString().startsWith("\u7559\u8a00("));

        detail.findViewById(R.id.selectRole).performClick();
        choose(0);
        assertOpensQuantity(detail, "101", "小小探险家", 4, 6, "不限");

        detail.findViewById(R.id.ImageBack).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyRoleShowsAsAFullRowOnAPhoneSizedScreen() {
        int[][] activitiesAndRoles = {{11, 1}, {1, 2}, {9, 3}};
        for (int[] activityAndRoles : activitiesAndRoles) {
            RegistrationActivitysDetailActivity detail = open(activityAndRoles[0]);
            RecyclerView roles = (RecyclerView) detail.findViewById(R.id.recycler);
            assertEquals(activityAndRoles[1], roles.getChildCount());
            View last = roles.getChildAt(activityAndRoles[1] - 1);
            assertEquals(roles.getChildAt(0).getHeight() * activityAndRoles[1], last.getBottom());
            assertEquals(last.getHeight(), scrolledTo(last).height());
            String status = ((TextView) last.findViewById(R.id.Status)).getText().toString();
            assertEquals(activityAndRoles[0] == 1 ? "人数已满" : "立即报名", status);
        }
    }

    @Test
    public void openRoleButtonAndItsInfoDialogOpenTheQuantityScreenAFullRoleRefuses() {
        RegistrationActivitysDetailActivity detail = open(1);
        role(detail, 0, R.id.Status).performClick();
        assertOpensQuantity(detail, "101", "小小探险家", 4, 6, "不限");

        role(detail, 0, R.id.roleDetail).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("适合4到6岁的孩子，全程由领队陪同", ((TextView) info.findViewById(R.id.tv_dialog_info_momo)).getText().toString());
        info.findViewById(R.id.btn_goto_signup).performClick();
        assertOpensQuantity(detail, "101", "小小探险家", 4, 6, "不限");
        assertFalse(info.isShowing());

        // The full role: its button, the chooser and its info dialog all refuse.
        role(detail, 1, R.id.Status).performClick();
        assertEquals("人数已满", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.selectRole).performClick();
        choose(1);
        assertEquals("人数已满", ShadowToast.getTextOfLatestToast());
        role(detail, 1, R.id.roleDetail).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_goto_signup).performClick();
        assertEquals("活动已经结束", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void endedActivityGreysSignUpAndItsRolesShowTheStatus() {
        RegistrationActivitysDetailActivity detail = open(7);
        String ended = "\u6d3b\u52a8\u5df2\u7ed3\u675f";
        assertEquals(ended, text(detail, R.id.status));
        View selectRole = detail.findViewById(R.id.selectRole);
        assertFalse(selectRole.isClickable());
        assertEquals(detail.getResources().getColor(R.color.gray), ((ColorDrawable) selectRole.getBackground()).getColor());
        for (int row = 0; row < 2; row++) {
            assertEquals(ended, ((TextView) role(detail, row, R.id.Status)).getText().toString());
            assertFalse(role(detail, row, R.id.Status).isSelected());
        }
        // 702 still has places, but the activity is over.
        role(detail, 1, R.id.Status).performClick();
        assertEquals(ended, ShadowToast.getTextOfLatestToast());
        selectRole.performClick();
        assertEquals("\u6d3b\u52a8\u5df2\u7ecf\u7ed3\u675f", ShadowToast.getTextOfLatestToast());
        role(detail, 1, R.id.roleDetail).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_goto_signup).performClick();
        assertEquals("活动已经结束", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void allAgesTitleFadeAndAnUnknownActivity() throws Exception {
        RegistrationActivitysDetailActivity detail = open(2);
        assertEquals(detail.getString(R.string.AgeTypeAll), text(detail, R.id.AgeType));
        assertEquals("性别：不限  年龄：" + detail.getString(R.string.AllAge),
                ((TextView) role(detail, 0, R.id.itemDescribe)).getText().toString());

        // The title bar fades in over the slider's height as the page scrolls.
        View page = detail.findViewById(R.id.pageOne);
        View titleBar = detail.findViewById(R.id.titleBarAll);
        int sliderHeight = detail.findViewById(R.id.slider).getHeight();
        page.scrollTo(0, sliderHeight / 2);
        assertEquals(127, Color.alpha(((ColorDrawable) titleBar.getBackground()).getColor()), 1);
        page.scrollTo(0, sliderHeight * 2);
        assertEquals(255, Color.alpha(((ColorDrawable) titleBar.getBackground()).getColor()));
        assertEquals(255, Color.alpha(((TextView) detail.findViewById(R.id.TextTitle)).getCurrentTextColor()));
        page.scrollTo(0, 0);
        assertEquals(0, Color.alpha(((ColorDrawable) titleBar.getBackground()).getColor()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationActivitysDetailActivity.class).putExtra("id", 999);
        final RegistrationActivitysDetailActivity unknown = Robolectric.buildActivity(RegistrationActivitysDetailActivity.class, intent).setup().get();
        final String error = unknown.getString(R.string.GetDataError);
        waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        unknown.findViewById(R.id.selectRole).performClick();
        assertEquals("\u6d3b\u52a8\u5df2\u7ecf\u7ed3\u675f\u4e86", ShadowToast.getTextOfLatestToast());

        // Empty replies to the detail and its messages read as replies that are not JSON.
        ActivityController<RegistrationActivitysDetailActivity> shown = Robolectric.buildActivity(
                RegistrationActivitysDetailActivity.class, detail.getIntent()).setup();
        waitUntil(() -> ((RecyclerView) shown.get().findViewById(R.id.recycler)).getAdapter() != null);
        messages(shown.get());
        ShadowToast.reset();
        whileServerReplies("", () -> {
            Robolectric.buildActivity(RegistrationActivitysDetailActivity.class, intent).setup();
            shown.pause().stop().restart().start().resume();
            waitUntil(() -> ShadowToast.showedToast(unknown.getString(R.string.JsonError)) && ShadowToast.showedToast("解析错误"));
        });
    }

    @Test
    public void introductionTabShowsTheActivitysIntroduction() {
        RegistrationActivitysDetailActivity detail = open(3);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.AllPager);
        assertEquals(0, pager.getCurrentItem());
        WebView page = (WebView) detail.findViewById(R.id.wv_detail_activity);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertEquals("<h3>陶艺小达人</h3><p>拉坯、上釉、烧制，一次体验完整流程。</p>", html);
        assertEquals("text/html", shadowOf(page).getLastLoadDataWithBaseURL().mimeType);
    }

    private static RecyclerView messages(RegistrationActivitysDetailActivity detail) {
        tabs(detail).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.AllPager)).getCurrentItem());
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.MessageList);
        waitUntil(() -> list.getAdapter() != null);
        shadowOf(getMainLooper()).idle();
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(id)).getText().toString();
    }

    @Test
    public void messagesAreListedAndOpenTheirDetail() {
        RegistrationActivitysDetailActivity detail = open(1);
        RecyclerView list = messages(detail);
        int count = list.getAdapter().getItemCount();
        assertEquals("\u7559\u8a00(" + count + ")", ((TextView) tabs(detail).getChildAt(1)).getText().toString());
        int row = count - 1;    // newest first: the first message of the activity is the last row
        assertEquals("王妈妈", text(list, row, R.id.CustomName));
        assertEquals("辣妈", text(list, row, R.id.CustomTab));
        assertEquals("2024-05-02 09:30:00", text(list, row, R.id.MessageTime));
        assertEquals("四岁的孩子能走完全程吗？", text(list, row, R.id.MessageContent));
        assertEquals("可以的，路线平缓，中途有两次休息。", text(list, row, R.id.ReplyContent));
        assertEquals("李爸爸", text(list, row - 1, R.id.CustomName));
        assertEquals("潮爸", text(list, row - 1, R.id.CustomTab));
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(row - 1).findViewById(R.id.ReplyItem).getVisibility());

        list.getLayoutManager().findViewByPosition(row).findViewById(R.id.ItemAll).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        LeaveMessageDetailActivity message = Robolectric.buildActivity(LeaveMessageDetailActivity.class, next).setup().get();
        assertEquals("留言详情", text(message, R.id.title));
        assertEquals("王妈妈", text(message, R.id.CustomName));
        assertEquals("辣妈", text(message, R.id.CustomTab));
        assertEquals("四岁的孩子能走完全程吗？", text(message, R.id.MessageContent));
        assertEquals("2024-05-02 10:05:00", text(message, R.id.ReplyTime));
        message.findViewById(R.id.iv_back).performClick();
        assertTrue(message.isFinishing());

        // Opened without a message, the detail screen says so and closes.
        LeaveMessageDetailActivity empty = Robolectric.buildActivity(LeaveMessageDetailActivity.class).setup().get();
        assertEquals("内容获取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        // 王妈妈's row, her photo in, reused for 李爸爸 who has none: the plain head, not her photo
        RecyclerView.ViewHolder reused = list.findViewHolderForAdapterPosition(row);
        final ImageView head = (ImageView) reused.itemView.findViewById(R.id.headImage);
        waitUntil(() -> head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.head_m);
        list.getAdapter().onBindViewHolder(reused, row - 1);
        assertEquals(R.drawable.head_m, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void postingAMessageNeedsTextAndLoginAndSendsOnce() throws Exception {
        Constant.IS_LOGIN = false;
        RegistrationActivitysDetailActivity detail = open(6);
        RecyclerView list = messages(detail);
        EditText content = (EditText) detail.findViewById(R.id.Content);
        View commit = detail.findViewById(R.id.CommitMessage);

        content.setText("   ");
        commit.performClick();
        assertEquals("内容为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        content.setText("可以带弟弟一起来吗？");
        assertTrue(commit.isSelected());
        commit.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // A login the server no longer knows: refused, the text stays and the next tap sends again.
        Constant.IS_LOGIN = true;
        Constant.KEY_PHONE = "00000000";
        Constant.VALUE_PHONE = "00";
        commit.performClick();
        waitUntil(() -> "返回失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("可以带弟弟一起来吗？", content.getText().toString());

        login("13900000801");
        final int before = list.getAdapter().getItemCount();
        commit.performClick();
        commit.performClick();
        assertEquals("消息发送中，请稍候", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> list.getAdapter().getItemCount() == before + 1);
        shadowOf(getMainLooper()).idle();
        assertEquals("", content.getText().toString());
        assertFalse(commit.isSelected());
        assertEquals("可以带弟弟一起来吗？", text(list, 0, R.id.MessageContent));
        assertEquals("139****0801", text(list, 0, R.id.CustomName));
        // after the reload still one 1dp divider under each row
        assertEquals(Math.round(detail.getResources().getDisplayMetrics().density),
                list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(0)));

        whileServerReplies("", () -> {
            content.setText("几点集合？");
            commit.performClick();
            waitUntil(() -> "解析失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertEquals("几点集合？", content.getText().toString());
    }
}
