/*
 * Tells whether a call comes within 500 ms of the previous one, using a single static timestamp
 * shared by every caller. Subclasses supply onClick.
 */
package com.garnevia.babygo.utils;

import android.view.View;

public abstract class NoDoubleClickUtils implements View.OnClickListener {
    private static final int SPACE_TIME = 500;
    private static long lastClickTime;

    public static void initLastClickTime() {
        lastClickTime = 0;
    }

    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean doubleClick;
        if ((currentTime - lastClickTime) > SPACE_TIME) {
            doubleClick = false;

        } else {
            doubleClick = true;
        }
        // The timestamp is updated even on a double click, so taps every 400 ms keep being
        // rejected for as long as they continue.
        lastClickTime = currentTime;
        return doubleClick;

    }

}
