package com.garnevia.babygo.ui.base;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Activity 管理类
 */
public class ActivityAsyncTask {
    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    static ActivityAsyncTask activityTask = null;
    ArrayList<Activity> aList = new ArrayList<Activity>();

    // 单例
    public static ActivityAsyncTask getInstance() {
        if (activityTask == null) {
            activityTask = new ActivityAsyncTask();
        }
        return activityTask;
    }
    /**
     * 返回集合的大小
     */
    public int getSize(){
        return aList.size();
    }
    /**
     * 添加Activity到集合
     */
    public void addActivity(Activity activity) {
        aList.add(activity);
    }

    /**
     * 移除Activity
     */
    public void removeActivity(Activity activity) {
        aList.remove(activity);
    }

    /**
     * 退出APP
     */
    public void quitApp() {
        // Finishes and drops the front entry until the list is empty; on an empty list it does
        // nothing.
        while (aList.size() > 0) {
            aList.get(0).finish();
            aList.remove(0);
        }
    }
}
