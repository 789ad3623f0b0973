/*
 * Drives the home page, the nearby list, the activity listing and the programmes tab through
 * Robolectric against the shared test server, and checks what each screen shows and which screen a
 * tap opens. Each test builds its activity, uses waitUntil until the server's answers have filled
 * the lists, then taps views and reads the started intents. Failures are caused by pointing the
 * static UrlUtils.BASE_URL at a path that answers 404, or by using whileServerReplies to send
 * every request to a server that gives a fixed body. The static age filter in Constant is reset
 * before any test that depends on it, because those fields outlive a single screen.
 */
package com.garnevia.babygo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.garnevia.babygo.module.api.UrlUtils;
import com.garnevia.babygo.ui.activitys.ActivityListingActivity;
import com.garnevia.babygo.ui.activitys.MainActivity;
import com.garnevia.babygo.ui.activitys.NearActivity;
import com.garnevia.babygo.ui.activitys.RegistrationActivitysDetailActivity;
import com.garnevia.babygo.ui.adapter.RV1_Tuijian_Adapter;
import com.garnevia.babygo.ui.adapter.RV2_Tuijian_Adapter;
import com.garnevia.babygo.utils.Constant;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home page, nearby list, activity listing and programmes, run as a user runs them.
 */
public class BrowseActivitiesTest extends AppTestCase {

    /**
     * Kept at class load so that each test which redirects the static UrlUtils.BASE_URL to a
     * failing path can put the real address back in its finally block.
     */
    private static final String BASE_URL = UrlUtils.BASE_URL;

    // ---- home ----

    @Test
    public void homeShowsBannersAndListsAndOpensWhatIsTapped() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);  // as after a tap
        // setup() runs create, start and resume, so the home requests are already sent when the
        // wait below begins.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.rv_home);
        waitUntil(() -> home.getAdapter().getItemCount() == 7);  // header + the six recommended

        // Moves the main looper's clock on by a second so that timed work queued during loading
        // runs before the scroll offset and the slider are checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, home.computeVerticalScrollOffset());  // opens at the top, slider in view
        View header = row(home, 0);
        SliderLayout slider = (SliderLayout) header.findViewById(R.id.slider);
        // One indicator child for each banner, so three banners came back.
        assertEquals(3, slider.getPagerIndicator().getChildCount());
        // The slider image addresses are built on the server's base address, which shows that the
        // banner list was read from the reply.
        assertTrue(slider.getCurrentSlider().getUrl().startsWith(BASE_URL + "/upload/"));
        RecyclerView recommended = (RecyclerView) header.findViewById(R.id.rv1_tuijian);
        RecyclerView near = (RecyclerView) header.findViewById(R.id.rv2_fujin);
        assertEquals(4, recommended.getAdapter().getItemCount());
        assertEquals(4, near.getAdapter().getItemCount());
        assertEquals("森林寻宝徒步", text(recommended.getChildAt(0), R.id.tv_title_rv));
        assertEquals("亲子趣味运动会", text(near.getChildAt(0), R.id.tv_title_rv));  // nearest first

        View first = row(home, 1);
        assertEquals("森林寻宝徒步", text(first, R.id.tv_title1_seller));
        assertEquals("户外探索", text(first, R.id.tv_tab1_seller));
        assertEquals("4-6岁", text(first, R.id.tv_tab2_seller));
        assertTrue(text(first, R.id.tv_total_seller).matches("累计\\d+人报名"));

        // The category shortcut starts the listing with the category name in the "select" extra,
        // and the listing uses that extra to pick its first page.
        header.findViewById(R.id.tv_icon_13).performClick();
        Intent listing = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityListingActivity.class.getName(), listing.getComponent().getClassName());
        assertEquals("体育运动", listing.getStringExtra("select"));

        recommended.getChildAt(1).findViewById(R.id.ItemAll).performClick();
        // Each tap starts the detail screen with the booking's id: recommended row 1 is id 2,
        // nearby row 0 is id 6, and the first home row is id 1.
        assertDetail(2, shadowOf(main).getNextStartedActivity());
        near.getChildAt(0).findViewById(R.id.ItemAll).performClick();
        assertDetail(6, shadowOf(main).getNextStartedActivity());
        first.findViewById(R.id.ItemAll).performClick();
        assertDetail(1, shadowOf(main).getNextStartedActivity());

        // a nearby row that showed a booking with no distance (海边赶海亲子营 as the recommended
        // list has it), reused for the same booking nearby, shows the distance again
        RV2_Tuijian_Adapter nearby = (RV2_Tuijian_Adapter) near.getAdapter();
        // The nearby list holds four items at positions 0 to 3. Adding recommended item 1 makes a
        // fifth at position 4, so the same holder can be bound first to that item and then to
        // position 1. This shows that a bind hiding the distance does not leave it hidden for the
        // next item.
        nearby.getNearRecommendData().add(((RV1_Tuijian_Adapter) recommended.getAdapter()).getRecommendData().get(1));
        RecyclerView.ViewHolder reused = near.findViewHolderForAdapterPosition(1);
        nearby.onBindViewHolder(reused, 4);
        nearby.onBindViewHolder(reused, 1);
        assertEquals("海边赶海亲子营", text(reused.itemView, R.id.tv_title_rv));
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.tv_distance_rv).getVisibility());
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.iv_distance_rv).getVisibility());
    }

    @Test
    public void homeShortcutsMoreRowsRowTextsAndTitleFade() {
        // The age filter lives in static fields of Constant, so both are cleared here and the
        // shortcut taps below start from the no-age state.
        Constant.ActivitysAgeParams = "";
        Constant.ActivitysAgeIndex = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.rv_home);
        waitUntil(() -> home.getAdapter().getItemCount() == 7);
        View header = row(home, 0);

        // Each age shortcut writes its range and its index into Constant before it opens the
        // listing: tv_age_2 gives "4-6" and 2, tv_age_5 gives "13-99" and 5.
        header.findViewById(R.id.tv_age_2).performClick();
        assertOpened(main, ActivityListingActivity.class);
        assertEquals("4-6", Constant.ActivitysAgeParams);
        assertEquals(2, Constant.ActivitysAgeIndex);
        header.findViewById(R.id.tv_age_5).performClick();
        assertOpened(main, ActivityListingActivity.class);
        assertEquals("13-99", Constant.ActivitysAgeParams);
        assertEquals(5, Constant.ActivitysAgeIndex);
        header.findViewById(R.id.Recommend).performClick();
        assertOpened(main, ActivityListingActivity.class);
        header.findViewById(R.id.linear_near).performClick();
        assertOpened(main, NearActivity.class);
        header.findViewById(R.id.RecommendForYouView).performClick();
        assertOpened(main, ActivityListingActivity.class);

        // 报名活动 hides the price, 预订活动 shows it; "all" ages read 不限年龄
        assertEquals(View.GONE, row(home, 1).findViewById(R.id.PriceView).getVisibility());
        // Row 2 is the second recommended booking, seaside, which is a 预订活动 with ages for all.
        View seaside = row(home, 2);
        assertEquals("海边赶海亲子营", text(seaside, R.id.tv_title1_seller));
        assertEquals(View.VISIBLE, seaside.findViewById(R.id.PriceView).getVisibility());
        assertEquals("不限年龄", text(seaside, R.id.tv_tab2_seller));

        // the title bar fades in over the first 400 px of scrolling and out again at the top
        home.scrollToPosition(0);
        // Scrolling back to position 0 and idling resets the scroll offset that the fade is
        // computed from.
        shadowOf(getMainLooper()).idle();
        View page = main.getSupportFragmentManager().findFragmentByTag("fragment_1").getView();
        View title = page.findViewById(R.id.rl_title);
        CardView location = (CardView) page.findViewById(R.id.cardView_location);
        home.scrollBy(0, 200);
        // The top byte of an ARGB colour is its alpha. At 200 of the 400 px it must lie strictly
        // between transparent and opaque.
        int half = ((ColorDrawable) title.getBackground()).getColor() >>> 24;
        assertTrue(half > 0 && half < 255);
        home.scrollBy(0, 300);
        // At 500 px in total the offset is past 400, so the title reaches its full colour and the
        // location card loses its background.
        assertEquals(0xff8fcc14, ((ColorDrawable) title.getBackground()).getColor());
        assertEquals(0, location.getCardBackgroundColor().getDefaultColor());
        home.scrollBy(0, -500);
        // After scrolling back by the same 500 px the title is fully transparent again and the
        // card takes back its colour for the top.
        assertEquals(0, ((ColorDrawable) title.getBackground()).getColor());
        assertEquals(0x80000000, location.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void homeFailuresShowToastsAndTheChainGoesOn() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the app see no connection. The saved NetworkInfo is
        // put back below because the later parts of this test need the network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, toasts("请检查网络"));  // onCreateView and onResume both ask for data
        // With no connection no request is sent, so the home list stays empty and no progress
        // dialog is created.
        assertEquals(0, ((RecyclerView) offline.findViewById(R.id.rv_home)).getAdapter().getItemCount());
        assertTrue(progressDialogs().isEmpty());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // Any failure inside the try still restores the static address, which the rest of this
        // test and other tests rely on.
        UrlUtils.BASE_URL = BASE_URL + "/gone";  // every home request gets 404
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // banners, then each list failing hands on to the next: 4 toasts per load, 2 loads
            waitUntil(() -> toasts(main.getString(R.string.NetError)) == 2 + 8);
            shadowOf(getMainLooper()).idle();
            assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_home)).getAdapter().getItemCount());
            for (ProgressDialog dialog : progressDialogs()) {
                assertFalse(dialog.isShowing());  // show() was reached and closed it
            }
        } finally {
            UrlUtils.BASE_URL = BASE_URL;
        }

        // lists the server refuses hand on too, and the last one closes the progress dialog
        whileServerReplies("{\"message\":{\"type\":\"error\",\"content\":\"服务器忙\"}}", () -> {
            // A fresh MainActivity whose requests all get the refusal message. The wait ends once
            // none of the progress dialogs shown is still open.
            Robolectric.buildActivity(MainActivity.class).setup();
            waitUntil(() -> progressDialogs().stream().noneMatch(ProgressDialog::isShowing));
        });
    }

    // ---- nearby ----

    @Test
    public void nearbyListShowsRowsWithStatusColoursAndOpensDetail() {
        Activity near = Robolectric.buildActivity(NearActivity.class).setup().get();
        RecyclerView list = (RecyclerView) near.findViewById(R.id.NearRecycler);
        // Ten nearby activities are expected from the server.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        View forest = row(list, 0);
        assertEquals("森林寻宝徒步", text(forest, R.id.itemTitle));
        assertEquals("户外探索 | 4-6岁", text(forest, R.id.itemDescribe));
        assertEquals("不用面试", text(forest, R.id.interviewStatus));
        TextView open = (TextView) forest.findViewById(R.id.nearStatus);
        assertEquals("报名中", open.getText().toString());
        // The status colour follows the booking state: white while open (报名中), gray once ended
        // (已结束).
        assertEquals(near.getResources().getColor(R.color.white), open.getCurrentTextColor());
        assertEquals("户外探索 | 不限年龄", text(row(list, 1), R.id.itemDescribe));

        TextView over = (TextView) row(list, 6).findViewById(R.id.nearStatus);
        assertEquals("已结束", over.getText().toString());
        assertEquals(near.getResources().getColor(R.color.color_999999), over.getCurrentTextColor());
        // The age label follows the range: here 13岁以上.
        assertEquals("科学实验 | 13岁以上", text(row(list, 7), R.id.itemDescribe));

        row(list, 7).findViewById(R.id.itemClick).performClick();
        assertDetail(8, shadowOf(near).getNextStartedActivity());
    }

    // ---- listing ----

    @Test
    public void listingOpensOnCategoryAndAgeChoiceReloadsOpenLists() {
        Constant.ActivitysAgeParams = "";
        Constant.ActivitysAgeIndex = 0;
        // The extra "select" chooses the starting category. In the tab list 体育运动 is at index 3,
        // which is why the current item is expected to be 3.
        ActivityController<ActivityListingActivity> controller = Robolectric.buildActivity(
                ActivityListingActivity.class, new Intent().putExtra("select", "体育运动")).setup();
        Activity listing = controller.get();
        ViewPager pager = (ViewPager) listing.findViewById(R.id.viewPgaer);
        // The pager's adapter is set only after the categories arrive, so a non-null adapter means
        // the tabs exist.
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals("[全部, 户外探索, 亲子手工, 体育运动, 科学实验, 艺术表演, 音乐启蒙]",
                texts((ViewGroup) listing.findViewById(R.id.magic_indicator4)).toString());
        assertEquals(3, pager.getCurrentItem());
        // ViewPager keeps the current page and one page on each side by default, so with page 3
        // shown, pages 2, 3 and 4 are the open lists that must reload.
        RecyclerView sport = list(listing, 3);
        RecyclerView handwork = list(listing, 2);
        RecyclerView science = list(listing, 4);
        waitUntil(() -> sport.getAdapter().getItemCount() == 2 && handwork.getAdapter().getItemCount() == 2
                && science.getAdapter().getItemCount() == 3);

        // Index 2 in the age popup is 4-6岁, which is stored as "4-6".
        chooseAge(listing, 2);
        assertEquals("4-6", Constant.ActivitysAgeParams);
        // the three open lists reload for 4-6: only the activities for all ages stay
        waitUntil(() -> sport.getAdapter().getItemCount() == 1 && handwork.getAdapter().getItemCount() == 1
                && science.getAdapter().getItemCount() == 0);
        assertEquals("亲子趣味运动会", text(row(sport, 0), R.id.itemTitle));
        assertEquals("创意纸艺工坊", text(row(handwork, 0), R.id.itemTitle));
        View scienceEmpty = ((View) science.getParent()).findViewById(R.id.EmptyView);
        // The empty view is a sibling of the list inside the same parent, and it is shown when a
        // reload returns nothing.
        assertEquals(View.VISIBLE, scienceEmpty.getVisibility());

        // Index 4 is 10-12岁. Science gets back its one course and sport its two, and the empty
        // view hides again.
        chooseAge(listing, 4);
        waitUntil(() -> science.getAdapter().getItemCount() == 1 && sport.getAdapter().getItemCount() == 2);
        assertEquals("火山喷发实验课", text(row(science, 0), R.id.itemTitle));
        assertEquals(View.GONE, scienceEmpty.getVisibility());

        controller.pause().stop().destroy();
        // Destroying the listing clears the age filter it shares through Constant.
        assertEquals("", Constant.ActivitysAgeParams);
    }

    @Test
    public void listingCategoryPopupEmptyCategoryAndHomeAgeChoice() {
        Constant.ActivitysAgeParams = "";
        Constant.ActivitysAgeIndex = 0;
        Activity listing = Robolectric.buildActivity(ActivityListingActivity.class).setup().get();
        ViewPager pager = (ViewPager) listing.findViewById(R.id.viewPgaer);
        waitUntil(() -> pager.getAdapter() != null);
        // With no "select" extra the listing opens on 全部 at page 0.
        assertEquals(0, pager.getCurrentItem());
        RecyclerView all = list(listing, 0);
        waitUntil(() -> all.getAdapter().getItemCount() == 10);

        // The spread button opens the category popup. The idle lets it attach its window so that
        // popup() can find it.
        listing.findViewById(R.id.spread).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView categories = (RecyclerView) popup(R.id.AllCategory);
        // The category of the current page is marked selected. Tapping the seventh entry, 音乐启蒙,
        // closes the popup and moves the pager to page 6.
        assertTrue(categories.getChildAt(0).isSelected());
        categories.getChildAt(6).performClick();
        assertNull(popup(R.id.AllCategory));
        assertEquals(6, pager.getCurrentItem());
        Fragment music = fragment(listing, 6);
        // Page 6 has no activities, so the wait ends when its empty view is shown.
        waitUntil(() -> music.getView().findViewById(R.id.EmptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) music.getView().findViewById(R.id.NearRecycler)).getAdapter().getItemCount());

        // the home page's 13岁以上 shortcut: the listing opens filtered and its popup shows the choice
        Constant.ActivitysAgeParams = "13-99";
        Constant.ActivitysAgeIndex = 5;
        ActivityController<ActivityListingActivity> controller =
                Robolectric.buildActivity(ActivityListingActivity.class).setup();
        Activity filtered = controller.get();
        ViewPager filteredPager = (ViewPager) filtered.findViewById(R.id.viewPgaer);
        waitUntil(() -> filteredPager.getAdapter() != null);
        RecyclerView teenagers = list(filtered, 0);
        waitUntil(() -> teenagers.getAdapter().getItemCount() == 6);  // 星空观测之夜, 无人机夜航体验 and the four for all ages
        filtered.findViewById(R.id.AgeFilter).performClick();
        shadowOf(getMainLooper()).idle();
        // Both popups use the id AllCategory for their list, so the age list is reached through
        // the root of the window that holds the Ok button.
        RecyclerView ages = (RecyclerView) popup(R.id.Ok).getRootView().findViewById(R.id.AllCategory);
        assertEquals("[不限年龄, 0-3岁, 4-6岁, 7-9岁, 10-12岁, 13岁以上]", texts(ages).toString());
        assertTrue(ages.getChildAt(5).isSelected());
        assertFalse(ages.getChildAt(0).isSelected());

        controller.pause().stop().destroy();  // leaving the listing forgets the age
        assertEquals("", Constant.ActivitysAgeParams);
        assertEquals(0, Constant.ActivitysAgeIndex);
    }

    @Test
    public void listsReportNetworkErrors() throws Exception {
        Constant.ActivitysAgeParams = "";
        UrlUtils.BASE_URL = BASE_URL + "/gone";
        try {
            Activity near = Robolectric.buildActivity(NearActivity.class).setup().get();
            // Each failed request shows one NetError toast: the nearby list makes it 1, and the
            // failed category load of the listing makes it 2.
            waitUntil(() -> toasts(near.getString(R.string.NetError)) == 1);
            Activity broken = Robolectric.buildActivity(ActivityListingActivity.class).setup().get();
            waitUntil(() -> toasts(near.getString(R.string.NetError)) == 2);
            // Without categories the pager never gets an adapter.
            assertNull(((ViewPager) broken.findViewById(R.id.viewPgaer)).getAdapter());
        } finally {
            UrlUtils.BASE_URL = BASE_URL;
        }

        Activity listing = Robolectric.buildActivity(ActivityListingActivity.class).setup().get();
        ViewPager pager = (ViewPager) listing.findViewById(R.id.viewPgaer);
        waitUntil(() -> pager.getAdapter() != null);
        RecyclerView all = list(listing, 0);
        waitUntil(() -> all.getAdapter().getItemCount() == 10);
        // The address is switched only after the listing loaded, so just the reload triggered by
        // Ok fails.
        UrlUtils.BASE_URL = BASE_URL + "/gone";
        try {
            listing.findViewById(R.id.AgeFilter).performClick();
            shadowOf(getMainLooper()).idle();
            // Confirming without picking still reloads every open list.
            popup(R.id.Ok).performClick();
            // the open lists, 全部 and 户外探索, each fail their reload
            waitUntil(() -> toasts(listing.getString(R.string.NetError)) == 4);
            assertEquals(View.VISIBLE, fragment(listing, 0).getView().findViewById(R.id.EmptyView).getVisibility());
        } finally {
            UrlUtils.BASE_URL = BASE_URL;
        }
        // empty replies read as replies that are not JSON
        whileServerReplies("", () -> {
            listing.findViewById(R.id.AgeFilter).performClick();
            shadowOf(getMainLooper()).idle();
            popup(R.id.Ok).performClick();
            waitUntil(() -> listing.getString(R.string.JsonError).equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    // ---- programmes ----

    @Test
    public void programsShowVideosInTwoColumnsAndOpenTheirAddress() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The third bottom tab shows the programmes fragment, which is added under the tag
        // fragment_3.
        main.findViewById(R.id.ll_bottome_three).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment_3").isVisible());
        RecyclerView videos = (RecyclerView) main.findViewById(R.id.rv_jiemu);
        waitUntil(() -> videos.getAdapter().getItemCount() == 3);
        // The grid has two columns.
        assertEquals(2, ((GridLayoutManager) videos.getLayoutManager()).getSpanCount());

        View newest = row(videos, 0);
        assertEquals("星空下的故事", text(newest, R.id.tv_jiemu_title));
        assertEquals("2024-06-02", text(newest, R.id.tv_jiemu_time));
        assertEquals("话剧排练花絮", text(row(videos, 1), R.id.tv_jiemu_title));
        ImageView image = (ImageView) newest.findViewById(R.id.iv_jiemu_img);
        // The image arrives asynchronously, and waitUntil moves the looper's clock on so that the
        // loaded bitmap is delivered.
        waitUntil(() -> image.getDrawable() != null);

        newest.performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Tapping a video starts ACTION_VIEW on the server's page for that video. The newest one
        // has id 3.
        assertEquals(BASE_URL + "/video/view.jhtml?id=3", view.getDataString());

        // empty replies: the home lists read them as not JSON, the programmes say so
        ShadowToast.reset();
        whileServerReplies("", () -> {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitUntil(() -> ShadowToast.showedToast("解析数据出错") && ShadowToast.showedToast(main.getString(R.string.JsonError)));
        });
    }

    // ---- helpers ----

    /** The row at this adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and idling makes the list lay out the row. A row that is off screen has no
        // view holder, and the lookup would return null.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Collects the texts of all TextViews under the group, depth first and in child order. This is
     * how the order of the tab titles and the age entries is compared as one string.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                found.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                found.addAll(texts((ViewGroup) child));
            }
        }
        return found;
    }

    /** How many toasts were shown, checking that the latest one reads this text. */
    private static int toasts(String text) {
        // The count is every toast shown so far in the test, not only those with this text.
        // Returning -1 when another message is the latest keeps a count wait from ending on the
        // wrong toast.
        return text.equals(ShadowToast.getTextOfLatestToast()) ? ShadowToast.shownToastCount() : -1;
    }

    /**
     * Keeps only the progress dialogs among every dialog shown during the test, open or closed.
     */
    private static List<ProgressDialog> progressDialogs() {
        List<ProgressDialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                found.add((ProgressDialog) dialog);
            }
        }
        return found;
    }

    /** Picks the age at this index in the listing's age popup and confirms it. */
    private static void chooseAge(Activity listing, int index) {
        // Opens the age popup and idles so its list lays out its rows. Then it taps the row at
        // index, confirms with Ok, and checks that the popup closed.
        listing.findViewById(R.id.AgeFilter).performClick();
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) popup(R.id.Ok).getRootView().findViewById(R.id.AllCategory)).getChildAt(index).performClick();
        popup(R.id.Ok).performClick();
        assertNull(popup(R.id.Ok));
    }

    /** A view in an open popup window, or null when no popup holds it. */
    private static View popup(int id) {
        // Looks through every window root that Robolectric's window manager holds. Popup windows
        // have root names that begin with "PopupWindow", and the first popup containing the id
        // wins.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (name.startsWith("PopupWindow") && root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        return null;
    }

    private static Fragment fragment(Activity listing, int page) {
        ViewPager pager = (ViewPager) listing.findViewById(R.id.viewPgaer);
        // Asks the pager's adapter for the item at that page, which gives back the fragment that
        // the pager already holds there.
        return (Fragment) pager.getAdapter().instantiateItem(pager, page);
    }

    private static RecyclerView list(Activity listing, int page) {
        // Idles first so that pending fragment work runs and the page's view exists before the
        // list is looked up.
        shadowOf(getMainLooper()).idle();
        return (RecyclerView) fragment(listing, page).getView().findViewById(R.id.NearRecycler);
    }

    private static void assertDetail(int id, Intent intent) {
        assertEquals(RegistrationActivitysDetailActivity.class.getName(), intent.getComponent().getClassName());
        // A missing "id" extra reads as -1, so it fails the comparison.
        assertEquals(id, intent.getIntExtra("id", -1));
    }

    private static void assertOpened(Activity from, Class<?> screen) {
        // Each call takes the next started intent off the queue, so the checks must follow the
        // order of the taps.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
