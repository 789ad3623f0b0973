/*
 * Wraps android.util.Log calls behind the static sIsLog switch and the shared static tag mTag.
 * setIsLog(false) silences every method, and setmTag changes the tag for calls made afterwards.
 */
package com.garnevia.babygo.utils;

import android.util.Log;

/*
 * LOG工具类
 */
public class LogTool {
    /**
     * This flag is separate from LogUtil's flag, so turning one off leaves the other logging.
     */
    public static boolean sIsLog = true;

    public static String mTag = Constant.TestName;

    public static void setIsLog(boolean islog) {
        LogTool.sIsLog = islog;
    }

    public static void setmTag(String mTag) {
        LogTool.mTag = mTag;
    }

    public static void LogDebug(String info) {
        if (sIsLog) {
            Log.d(mTag, info);
        }
    }

    public static void LogInfo(String info) {
        if (sIsLog) {
            Log.i(mTag, info);
        }
    }

    public static void LogError(String info) {
        if (sIsLog) {
            Log.e(mTag, info);
        }
    }

    public static void LogWarn(String info) {
        if (sIsLog) {
            Log.e(mTag, info);
        }
    }
}
