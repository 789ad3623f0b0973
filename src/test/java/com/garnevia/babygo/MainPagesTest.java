/*
 * Tests MainActivity started from its launcher intent: moving between pages with the bottom bar
 * and VIP button, the double back press to exit, the update offer and its download through
 * DownLoadService, the crash screen, and the web and VIP pages. Helpers launch the activity, get a
 * page's root view by its fragment tag and find the update dialog among the shown dialogs. After a
 * click the main looper is usually idled so posted work runs before the asserts. Steps that wait
 * on server replies or on the service are polled with waitUntil instead.
 */
package com.garnevia.babygo;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevia.babygo.ui.activitys.ErrorActivity;
import com.garnevia.babygo.ui.activitys.MainActivity;
import com.garnevia.babygo.utils.Constant;
import com.garnevia.babygo.utils.DownLoadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, the bottom bar and VIP pages, back to exit, the update and the crash screen. */
public class MainPagesTest extends AppTestCase {

    /**
     * Index i is page i. The four tab rows come first and the VIP button is last, so BUTTONS[4]
     * opens page 4, tagged fragment_5.
     */
    private static final int[] BUTTONS = {R.id.ll_bottom_one, R.id.ll_bottome_two, R.id.ll_bottome_three,
            R.id.ll_bottome_four, R.id.iv_vip_btn};
    /**
     * These parallel arrays have only four entries, because the VIP button has no icon or label in
     * the bar.
     */
    private static final int[] TAB_ICONS = {R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four};
    private static final int[] TAB_TEXTS = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four};
    /**
     * Icons are compared by the resource they were created from, not by pixels.
     */
    private static final int[] NORMAL_ICONS = {R.mipmap.shape1, R.mipmap.shape2, R.mipmap.shape3, R.mipmap.shape4};
    private static final int[] SELECTED_ICONS = {R.mipmap.shape1_2, R.mipmap.shape2_2, R.mipmap.shape3_2, R.mipmap.shape4_2};
    /** The title the user sees on each page; the home page draws its own, 我的 has none. */
    private static final String[] TITLES = {"宝贝出发吧", "爸妈推荐", "节目", null, "VIP会员"};

    private static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the activity through create, start and resume and makes it visible, so
        // findViewById works at once.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static View page(MainActivity main, int page) {
        // Pages are zero-based but tags are one-based: page 3 reads fragment_4.
        return main.getSupportFragmentManager().findFragmentByTag("fragment_" + (page + 1)).getView();
    }

    private static void pressBack(MainActivity main) {
        // A down and an up event are both sent, as a real key press would send them, so a handler
        // on either one sees the press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The update dialog, once shown (the home page may show a progress dialog too). */
    private static AlertDialog updateDialog() {
        // Only dialogs of the support-library AlertDialog type match. The first match is returned,
        // and null is returned until one has been shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void bottomBarAndVipButtonShowEachPageAlone() {
        MainActivity main = launch();
        // Colours are resolved once here and compared with each label's current text colour.
        int selected = main.getResources().getColor(R.color.main_bottome_text_selected);
        int normal = main.getResources().getColor(R.color.main_bottome_text_normal);
        View titleBar = main.findViewById(R.id.rl_title);
        TextView title = (TextView) main.findViewById(R.id.main_title);
        // From the home page straight to VIP, then round the tabs and home again.
        for (int page : new int[]{4, 1, 2, 3, 0}) {
            main.findViewById(BUTTONS[page]).performClick();
            shadowOf(getMainLooper()).idle();
            for (int other = 0; other < 5; other++) {
                // Exactly one of the five pages may be shown at a time.
                assertEquals("page " + other + " shown on page " + page, other == page, page(main, other).isShown());
            }
            // Pages 1, 2 and 4 use the activity's shared title bar, and for pages 0 and 3 that bar
            // must be hidden. Page 0's title is then read from its own view, and page 3 has no
            // title to check.
            boolean ownTitleBar = page == 1 || page == 2 || page == 4;
            assertEquals(ownTitleBar, titleBar.isShown());
            if (ownTitleBar) {
                assertEquals(TITLES[page], title.getText().toString());
                assertFalse(main.findViewById(R.id.tv_main_location).isShown());
                assertFalse(main.findViewById(R.id.iv_main_back).isShown());
            } else if (TITLES[page] != null) {
                assertEquals(TITLES[page], ((TextView) page(main, page).findViewById(R.id.main_title)).getText().toString());
            }
            // When page is 4, no tab matches, so all four tabs must show their normal icon and
            // colour.
            for (int tab = 0; tab < 4; tab++) {
                ImageView icon = (ImageView) main.findViewById(TAB_ICONS[tab]);
                assertEquals(tab == page ? SELECTED_ICONS[tab] : NORMAL_ICONS[tab],
                        shadowOf(icon.getDrawable()).getCreatedFromResId());
                assertEquals(tab == page ? selected : normal,
                        ((TextView) main.findViewById(TAB_TEXTS[tab])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void backOnceWarnsTwiceWithinTwoSecondsFinishes() throws Exception {
        MainActivity main = launch();
        pressBack(main);
        assertEquals("再按一次退出程序!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // MainActivity reads the wall clock (System.currentTimeMillis), which the looper does not
        // move: a second press 2 s later counts as a first one again.
        Thread.sleep(2000);
        pressBack(main);
        // The second press made a new toast instead of closing the activity, so two toasts have
        // been shown.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // This press comes right after the previous one, within two seconds, so the activity
        // finishes.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionDownloadsInBackgroundAndOpensInstaller() throws Exception {
        // The app's own version code is 1, so 2 counts as newer.
        server.setLatestVersion(2);
        Application app = RuntimeEnvironment.getApplication();
        launch();
        // The dialog appears only after the version check is answered, so it is polled for.
        waitUntil(() -> updateDialog() != null);
        AlertDialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        assertEquals("检查到版本更新", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("正在后台下载，下载完毕将会提示您安装！", ShadowToast.getTextOfLatestToast());

        // The started service is only recorded. The test builds it and calls onStartCommand with
        // start id 1, then waits until the service stops itself.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        final DownLoadService service = Robolectric.buildService(DownLoadService.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        waitUntil(() -> shadowOf(service).isStoppedBySelf());

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is opened as a view of the downloaded file with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] expected;
        try (InputStream in = getClass().getResourceAsStream("/stubs/apk/babygo.apk")) {
            // available() sizes the buffer, and the single read must fill it, or the length
            // assertion fails.
            expected = new byte[in.available()];
            assertEquals(expected.length, in.read(expected));
        }
        // The file at the installer intent's path must match the expected APK byte for byte.
        assertArrayEquals(expected, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void noUpdateWithoutNewerVersionOrWhenDeclinedOrWhenDownloadFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stand-in holds the app's own version code: nothing to offer.
        server.setLatestVersion(1);
        launch();
        // Waiting for all replies first keeps the null check from passing before the version check
        // has been answered.
        waitForReplies();
        assertNull(updateDialog());

        // Declined: the dialog closes and nothing is downloaded.
        server.setLatestVersion(2);
        launch();
        waitUntil(() -> updateDialog() != null);
        AlertDialog dialog = updateDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Declining starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        // A download that fails opens no installer.
        DownLoadService.startDownload(app, "http://www.app-update.example/zjhtadmin/apk/missing.apk");
        Intent download = shadowOf(app).getNextStartedService();
        final DownLoadService service = Robolectric.buildService(DownLoadService.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        waitUntil(() -> shadowOf(service).isStoppedBySelf());
        // Once the failed download stops the service, no installer activity has been started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void uncaughtExceptionOpensCrashScreenWhichRestartsTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The exception is thrown on a separate thread so it reaches the uncaught-exception
        // handler and not the test thread. join() makes the handler finish before the started
        // activity is checked.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("crash for the test");
        });
        worker.start();
        worker.join();
        Intent crash = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), crash.getComponent().getClassName());

        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, crash).setup().get();
        ArrayList<View> found = new ArrayList<>();
        error.getWindow().getDecorView().findViewsWithText(found, "重新启动", View.FIND_VIEWS_WITH_TEXT);
        // The restart button is found by its text. get(0) throws if no such view exists.
        found.get(0).performClick();
        Intent restart = shadowOf(error).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent must target MainActivity and carry the launcher category.
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void recommendPageShowsPage2Address() {
        MainActivity main = launch();
        main.findViewById(R.id.ll_bottome_two).performClick();
        shadowOf(getMainLooper()).idle();
        WebView webView = (WebView) main.findViewById(R.id.wv_page2);
        assertTrue(webView.isShown());
        // The shadow records the URL passed to the WebView. Its value must equal
        // Constant.URL_PAGE2.
        assertEquals(Constant.URL_PAGE2, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void vipButtonOpensVipPage() {
        MainActivity main = launch();
        main.findViewById(R.id.iv_vip_btn).performClick();
        shadowOf(getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        // Only page 4's own view is searched, so a matching title elsewhere in the activity does
        // not count.
        page(main, 4).findViewsWithText(found, "VIP会员", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).isShown());
    }
}
