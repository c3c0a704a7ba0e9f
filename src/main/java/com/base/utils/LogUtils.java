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
     * Read from the app label when the class loads, so the Application must already exist before
     * LogUtils is first used.
     */
    public static final String TAG = ApplicationKt.getApplication().getApplicationInfo().loadLabel(ApplicationKt.getApplication().getPackageManager()).toString();
    public static boolean myIsShow = true;

    /**
     * A global switch: myIsShow is static, so the setting affects every caller.
     */
    public final void init(boolean isShow) {
        myIsShow = isShow;
    }

    public static void d(Object type) {
        // When logging is off, String.valueOf is never called, so the argument's toString() is
        // skipped.
        String str = myIsShow ? String.valueOf(type) : null;
        if (str != null) {
            Log.d(TAG, str);
        }
    }

    public static void i(Object type) {
        String str = myIsShow ? String.valueOf(type) : null;
        if (str != null) {
            Log.i(TAG, str);
        }
    }

    public static void w(Object type) {
        String str = myIsShow ? String.valueOf(type) : null;
        if (str != null) {
            Log.w(TAG, str);
        }
    }

    public static void e(Object type) {
        String str = myIsShow ? String.valueOf(type) : null;
        if (str != null) {
            Log.e(TAG, str);
        }
    }

    public static void v(Object type) {
        String str = myIsShow ? String.valueOf(type) : null;
        if (str != null) {
            Log.v(TAG, str);
        }
    }
}
