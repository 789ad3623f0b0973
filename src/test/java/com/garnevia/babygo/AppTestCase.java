package com.garnevia.babygo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnevia.babygo.ui.activitys.LoginActivity;
import com.garnevia.babygo.utils.OkUtils;
import com.lzy.okgo.request.BaseRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubs.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once and points the app's addresses at it; waits for network replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /** A reply still on its way would otherwise reach the next test's main looper. */
    @After
    public void drainReplies() {
        waitForReplies();
    }

    /**
     * Runs the main looper until the condition holds (replies arrive on OkHttp's threads); its
     * clock moves on as it waits, since Picasso hands finished images over in timed batches.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * Runs the steps while another server answers every request with this body (an empty one, or
     * a page that is not JSON); then the stand-in answers again.
     */
    public static void whileServerReplies(String body, Steps steps) throws Exception {
        whileServerReplies(body, new CountDownLatch(0), steps);
    }

    /** The same, each reply held back until the gate opens. */
    public static void whileServerReplies(String body, CountDownLatch gate, Steps steps) throws Exception {
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ExecutorService threads = Executors.newCachedThreadPool();
        other.setExecutor(threads);
        other.createContext("/", exchange -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        other.start();
        proxyTo(other.getAddress().getPort());
        try {
            steps.run();
        } finally {
            proxyTo(server.port());
            other.stop(0);
            threads.shutdownNow();
        }
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** Sends requests to this port; connections kept open to the last one are dropped. */
    private static void proxyTo(int port) {
        System.setProperty("http.proxyPort", String.valueOf(port));
        client(OkUtils.class, "mClient", OkUtils.create()).connectionPool().evictAll();
        client(BaseRequest.class, "CLIENT", null).connectionPool().evictAll();
    }

    /** The OkHttpClient that OkUtils or the OkGo stand-in keeps in this field. */
    private static OkHttpClient client(Class<?> owner, String field, Object instance) {
        try {
            Field client = owner.getDeclaredField(field);
            client.setAccessible(true);
            return (OkHttpClient) client.get(instance);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until every request sent through OkUtils and OkGo (the update check among them) is answered. */
    public static void waitForReplies() {
        final Dispatcher okUtils = client(OkUtils.class, "mClient", OkUtils.create()).dispatcher();
        final Dispatcher okGo = client(BaseRequest.class, "CLIENT", null).dispatcher();
        waitUntil(() -> okUtils.runningCallsCount() + okUtils.queuedCallsCount()
                + okGo.runningCallsCount() + okGo.queuedCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Logs in as a user does: phone, the code the stand-in sent, submit. */
    public static void login(String phone) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        final Activity login = controller.get();
        ((EditText) login.findViewById(R.id.et_register_phone)).setText(phone);
        final String before = server.captchaFor(phone);
        login.findViewById(R.id.tv_get_captcha).performClick();
        waitUntil(() -> server.captchaFor(phone) != null && !server.captchaFor(phone).equals(before));
        ((EditText) login.findViewById(R.id.et_register_captcha)).setText(server.captchaFor(phone));
        login.findViewById(R.id.tv_login_commit).performClick();
        waitUntil(login::isFinishing);
        waitForReplies();  // the code's own answer may come after the login's
        controller.pause().stop().destroy();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The first view under root that shows exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the option of the dialog showing last (the bottom choice dialog). */
    public static void chooseInDialog(String option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        withText(dialog.getWindow().getDecorView(), option).performClick();
    }

    /** Scrolls the page until the view is on screen; returns the part of it that shows. */
    public static Rect scrolledTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        return shown;
    }

    /** Turns the wheels of the picker showing last to the values given, then taps 确定. */
    public static void pick(int... values) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        LinearLayout columns = (LinearLayout) ((ViewGroup) popup.getContentView()).getChildAt(1);
        int wheel = 0;
        for (int i = 0; i < columns.getChildCount(); i++) {
            if (columns.getChildAt(i) instanceof NumberPicker && wheel < values.length) {
                ((NumberPicker) columns.getChildAt(i)).setValue(values[wheel++]);
            }
        }
        withText(popup.getContentView(), "确定").performClick();
    }
}
