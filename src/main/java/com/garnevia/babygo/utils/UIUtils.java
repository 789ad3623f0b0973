package com.garnevia.babygo.utils;

import android.content.Context;

public class UIUtils {

    /**
     * 屏幕宽度, in pixels.
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
