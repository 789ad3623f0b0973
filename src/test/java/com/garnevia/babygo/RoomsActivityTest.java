/*
 * Tests RoomsActivity, which lists room names from the intent's names extra and, on a tap, opens
 * the URL at the same position in urls with ACTION_VIEW. Without any extras the list gets no
 * adapter at all.
 */
package com.garnevia.babygo;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.garnevia.babygo.ui.activitys.RoomsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RoomsActivityTest extends AppTestCase {

    @Test
    public void roomsListShowsTheNamesItIsGivenAndATapOpensTheRoomsAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomsActivity.class);
        intent.putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("海景房", "亲子套房")));
        intent.putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("http://rooms.example/1", "http://rooms.example/2")));
        RoomsActivity rooms = Robolectric.buildActivity(RoomsActivity.class, intent).setup().get();
        ListView list = (ListView) rooms.findViewById(R.id.listview_rooms);
        // Robolectric does not lay views out by itself; measuring and laying out at 480x800 makes
        // the ListView create its row children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("海景房", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("亲子套房", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());

        // Clicking position 1 must open the URL at index 1 of urls, so the two lists are paired by
        // position.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent opened = shadowOf(rooms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://rooms.example/2"), opened.getData());
    }

    @Test
    public void roomsListStaysEmptyWithoutNames() {
        // Started without extras: the list holds no adapter rather than an empty one.
        RoomsActivity rooms = Robolectric.buildActivity(RoomsActivity.class).setup().get();
        ListView list = (ListView) rooms.findViewById(R.id.listview_rooms);
        assertNull(list.getAdapter());
        assertEquals(0, list.getChildCount());
    }
}
