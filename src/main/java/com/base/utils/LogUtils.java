/*
 * Sends messages of any type to android.util.Log under a single tag taken from the application's
 * label, converting each with String.valueOf so that null prints as "null".
 */
package com.base.utils;

import android.util.Log;

import com.base.base.ApplicationKt;

/**
 * 日志工具类
 * myIsShow 为 false 时不输出日志，可通过 init 设置。
 */
public final class LogUtils {

    public static final LogUtils INSTANCE = new LogUtils();
    /**
     * This is computed when the class first loads, so the application must be available by the
     * first use of this class.
     */
    public static final String TAG = ApplicationKt.getApplication().getApplicationInfo().loadLabel(ApplicationKt.getApplication().getPackageManager()).toString();
    public static boolean myIsShow = true;

    /**
     * This is an instance method on the singleton, but it sets the static flag that all of the
     * static log methods read.
     */
    public final void init(boolean isShow) {
        myIsShow = isShow;
    }

    public static void d(Object type) {
        if (myIsShow) {
            Log.d(TAG, String.valueOf(type));
        }
    }

    public static void i(Object type) {
        if (myIsShow) {
            Log.i(TAG, String.valueOf(type));
        }
    }

    public static void w(Object type) {
        if (myIsShow) {
            Log.w(TAG, String.valueOf(type));
        }
    }

    public static void e(Object type) {
        if (myIsShow) {
            Log.e(TAG, String.valueOf(type));
        }
    }

    public static void v(Object type) {
        if (myIsShow) {
            Log.v(TAG, String.valueOf(type));
        }
    }
}
