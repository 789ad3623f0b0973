/*
 * Shows short toasts through the application instance from MyApplication.getInstance(), so callers
 * need no Context of their own. The int overload looks up the string resource first.
 */
package com.garnevia.babygo.utils;

import android.widget.Toast;

import com.garnevia.babygo.MyApplication;

public class ToastUtils {

    public static  void show(String msg){
        Toast toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static  void show(int resid){
        Toast toast = Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(resid), Toast.LENGTH_SHORT);
        toast.show();
    }

}
