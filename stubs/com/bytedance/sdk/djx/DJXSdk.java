// Stand-in for the ByteDance drama SDK's DJXSdk: init/start, the drama service and the widget factory. Not the real SDK.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;

public final class DJXSdk {
    public interface StartListener {
        void onStartComplete(boolean isSuccess, String msg, DJXError error);
    }

    private static volatile boolean inited, started;

    /** Loads history and favourites kept in the context's SharedPreferences; the settings file is not read. */
    public static void init(Context context, String settingsName, DJXSdkConfig config) {
        DramaService.INSTANCE.load(context.getApplicationContext());
        inited = true;
    }

    /** Succeeds once init was called; the listener runs on the main thread (at once when already on it). */
    public static void start(StartListener listener) {
        started = inited;
        DJXError error = started ? null : new DJXError(-1, "init not called");
        Runnable r = () -> listener.onStartComplete(started, started ? "ok" : error.msg, error);
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return DramaService.INSTANCE;
    }

    public static IDJXWidgetFactory factory() {
        return new IDJXWidgetFactory() {
            @Override
            public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
                return DramaWidget.of(params.config, params.homeListener, 0, 0);
            }

            @Override
            public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
                return DramaWidget.of(params.config, null, params.id, params.index);
            }
        };
    }
}
