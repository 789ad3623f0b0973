/*
 * Checks that the app's launcher intent targets MainActivity and that launching it fills the home
 * list and shows the first fragment.
 */
package com.garnevia.babygo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garnevia.babygo.ui.activitys.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTestCase {

    @Test
    public void launcherIntentOpensHomePage() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The intent is resolved through the package manager, so this also checks the manifest's
        // launcher entry.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        final RecyclerView home = (RecyclerView) main.findViewById(R.id.rv_home);
        // The home list is polled until it holds more than one item, and only then is fragment_1
        // checked for visibility.
        waitUntil(() -> home.getAdapter().getItemCount() > 1);
        assertEquals(true, main.getSupportFragmentManager().findFragmentByTag("fragment_1").isVisible());
    }
}
