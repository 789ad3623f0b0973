/*
 * Keeps the running Application in a static field so code without a Context can reach it. In
 * onCreate it also wraps the process-wide uncaught-exception handler.
 */
package com.garnevia.babygo;

import android.app.Application;
import android.content.Intent;

import com.garnevia.babygo.ui.activitys.ErrorActivity;

/**
 * The application context the toasts use. An uncaught exception opens ErrorActivity and is then
 * handed to the handler that was installed before.
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate has run.
     */
    private static MyApplication mInstance;

    public static MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Captured before the new handler is installed, because reading it afterwards would return
        // the wrapper itself and the chained call would recurse.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                try {
                    Intent intent = new Intent(MyApplication.this, ErrorActivity.class);
                    // An Application context is outside any activity task, so startActivity from
                    // it throws without this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } finally {
                    // Runs in finally, so the earlier handler still receives the throwable even
                    // when starting the screen throws.
                    if (defaultHandler != null) {
                        defaultHandler.uncaughtException(thread, throwable);
                    }
                }
            }
        });
    }
}
