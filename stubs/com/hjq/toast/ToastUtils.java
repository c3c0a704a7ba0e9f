// Stand-in for com.hjq.toast.ToastUtils (not served by any registry here): init and show,
// backed by android.widget.Toast. Not the real library.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /** Shows a short toast on the main thread; ignored before init or for empty text. */
    public static void show(CharSequence text) {
        if (application == null || text == null || text.length() == 0) return;
        Runnable r = () -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
