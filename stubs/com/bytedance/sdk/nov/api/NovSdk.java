// Stand-in for the ByteDance novel SDK's NovSdk: start, story search over the bundled stories.json, home widget and
// reader. Not the real SDK.
package com.bytedance.sdk.nov.api;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.bytedance.sdk.nov.api.params.NovWidgetHomeParams;
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import org.json.JSONArray;
import org.json.JSONObject;

public final class NovSdk {
    public interface StartListener {
        void onStartComplete(boolean isSuccess, String msg, DJXError error);
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static Application app;
    static List<NovStory> catalog;
    private static Service service;
    private static Factory factory;

    private NovSdk() {}

    /**
     * The real SDK reads its settings file and options at init. This stub ignores settingsName and
     * config and only keeps the application for start and openReader.
     */
    public static void init(Application application, String settingsName, NovSdkConfig config) {
        app = application;
    }

    public static void start(StartListener listener) {
        DJXError err = null;
        if (app == null) {
            err = new DJXError(-1, "NovSdk.init was not called");
        } else if (catalog == null) {
            try (InputStream in = NovSdk.class.getResourceAsStream("/com/bytedance/sdk/nov/stories.json")) {
                JSONArray a = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("stories");
                List<NovStory> list = new ArrayList<>();
                for (int i = 0; i < a.length(); i++) {
                    JSONObject o = a.getJSONObject(i);
                    list.add(new NovStory(o.getLong("id"), o.getString("title"), o.getString("desc"),
                            o.optString("coverImage"), o.getInt("total")));
                }
                catalog = list;
                service = new Service();
                factory = new Factory();
            } catch (Exception e) {
                err = new DJXError(-2, "story catalog unreadable: " + e);
            }
        }
        DJXError error = err;
        MAIN.post(() -> listener.onStartComplete(error == null, error == null ? "success" : error.msg, error));
    }

    public static Service service() {
        return service;
    }

    public static Factory factory() {
        return factory;
    }

    public static final class Service {
        /** Stories whose title or description contains the keyword (exact title when not fuzzy); page is 1-based. */
        public void searchStory(String keyword, boolean fuzzy, int page, int count, INovCallback<List<NovStory>> callback) {
            if (page < 1 || count < 1) {
                MAIN.post(() -> callback.onError(new DJXError(-3, "bad page or count")));
                return;
            }
            String k = keyword == null ? "" : keyword;
            List<NovStory> hits = new ArrayList<>();
            for (NovStory s : catalog) {
                if (fuzzy ? s.getTitle().contains(k) || s.getDesc().contains(k) : s.getTitle().equals(k)) hits.add(s);
            }
            int from = Math.min((page - 1) * count, hits.size());
            List<NovStory> out = new ArrayList<>(hits.subList(from, Math.min(from + count, hits.size())));
            MAIN.post(() -> callback.onSuccess(out, new DJXOthers()));
        }
    }

    public static final class Factory {
        public Widget createStoryHome(NovWidgetHomeParams params) {
            NovHomeFragment f = new NovHomeFragment();
            f.config = params.getReaderConfig();
            return new Widget(f);
        }

        public void openReader(NovWidgetReaderParams params) {
            NovReaderActivity.open(app, params);
        }
    }

    public static final class Widget {
        private final Fragment fragment;

        Widget(Fragment fragment) {
            this.fragment = fragment;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }
}
