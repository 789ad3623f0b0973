/*
 * The start of the app here: not one of the tests. It starts the stand-in server, launches the
 * manifest's launcher activity under Robolectric (the app's host), waits until the home screen has
 * loaded its data, saves target/screens/main.png and prints the texts the screen shows.
 * Run: mvn -B test -Dtest=StartApp
 */
package stubs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes draw() produce real pixels for the saved screen, and the qualifiers
 * give every run the same 360 by 640 dp screen at xhdpi density.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which port() then reports.
        StubServer server = StubServer.start(0);
        // The proxy settings are set before the activity is built, so its first requests to the
        // back-end already reach the stub, whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));

        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity is looked up rather than named, so this keeps working
        // if the launcher changes.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        android.app.Activity activity = Robolectric
                .buildActivity(launcher.asSubclass(android.app.Activity.class), launch).setup().get();

        View root = activity.getWindow().getDecorView();
        RecyclerView home = (RecyclerView) root.findViewById(com.garnevia.babygo.R.id.rv_home);
        // Waits at most 20 seconds for the home list to have two or more items. Each pass runs the
        // main looper's posted work, then sleeps so the server's threads can answer. On timeout it
        // goes on and saves whatever is shown.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end
                && (home.getAdapter() == null || home.getAdapter().getItemCount() < 2)) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        // About one second of real time for image threads, and five seconds of looper time for
        // animations.
        for (int i = 0; i < 10; i++) {  // images arrive on Picasso's threads; animations end
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        }

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/main.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
        System.out.println("The home screen shows:");
        printTexts(root);
        server.stop();
    }

    /**
     * Walks the tree depth-first in child order, skipping hidden views with all their children,
     * and prints each non-empty text.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
