// Stand-in for the ByteDance drama SDK's service over the catalog file dramas.json, with history and favourites kept
// in memory and in the SharedPreferences of the init context. Not the real SDK.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the catalog once from the bundled dramas.json when the class initialises. History and
 * favourites live in lists that load() replaces from SharedPreferences and save() writes back
 * after each change; before load() runs, changes stay in memory only. Search and paging run
 * locally over that catalog, and searchDrama turns its 1-based page into the 0-based paging that
 * history and favourites use. login accepts a signature only when its sign part is the HMAC of the
 * rest under a key that getSignString used earlier in this process.
 */
final class DramaService implements IDJXService {
    static final DramaService INSTANCE = new DramaService();

    final List<DJXDrama> catalog = new ArrayList<>();
    private final List<DJXDrama> history = new ArrayList<>(); // newest first; index = last episode shown
    private final List<Long> favors = new ArrayList<>(); // newest first
    private final Set<String> keys = ConcurrentHashMap.newKeySet(); // keys getSignString signed with
    private SharedPreferences prefs;

    private DramaService() {
        try (Scanner in = new Scanner(DJXSdk.class.getResourceAsStream("dramas.json"), "UTF-8")) {
            JSONArray a = new JSONObject(in.useDelimiter("\\A").next()).getJSONArray("dramas");
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                DJXDrama d = new DJXDrama();
                d.id = o.getLong("id");
                d.title = o.getString("title");
                d.desc = o.getString("desc");
                d.coverImage = o.getString("coverImage");
                d.total = o.getInt("total");
                d.index = 1;
                catalog.add(d);
            }
        } catch (Exception e) {
            throw new IllegalStateException("dramas.json", e);
        }
    }

    synchronized void load(Context context) {
        prefs = context.getSharedPreferences("djx_stand_in", Context.MODE_PRIVATE);
        history.clear();
        favors.clear();
        for (String s : prefs.getString("history", "").split(",")) {
            String[] p = s.split(":");
            DJXDrama d = p.length == 2 ? find(Long.parseLong(p[0])) : null;
            if (d != null) history.add(copy(d, Integer.parseInt(p[1])));
        }
        for (String s : prefs.getString("favor", "").split(",")) {
            if (!s.isEmpty()) favors.add(Long.parseLong(s));
        }
    }

    private void save() {
        if (prefs == null) return;
        StringBuilder h = new StringBuilder(), f = new StringBuilder();
        for (DJXDrama d : history) h.append(h.length() > 0 ? "," : "").append(d.id).append(':').append(d.index);
        for (Long id : favors) f.append(f.length() > 0 ? "," : "").append(id);
        prefs.edit().putString("history", h.toString()).putString("favor", f.toString()).apply();
    }

    DJXDrama find(long id) {
        for (DJXDrama d : catalog) if (d.id == id) return d;
        return null;
    }

    static DJXDrama copy(DJXDrama s, int index) {
        DJXDrama d = new DJXDrama();
        d.id = s.id;
        d.title = s.title;
        d.desc = s.desc;
        d.coverImage = s.coverImage;
        d.total = s.total;
        d.index = index;
        return d;
    }

    /** Called by the detail widget when an episode shows: moves the drama to the front of the history. */
    synchronized void watch(DJXDrama drama, int index) {
        history.removeIf(d -> d.id == drama.id);
        history.add(0, copy(drama, index));
        save();
    }

    synchronized boolean isFavor(long id) {
        return favors.contains(id);
    }

    synchronized void toggleFavor(long id) {
        if (!favors.remove(Long.valueOf(id))) favors.add(0, id);
        save();
    }

    private static void page(List<DJXDrama> all, int page, int count, IDJXCallback<List<DJXDrama>> cb) {
        if (page < 0 || count <= 0) {
            cb.onError(new DJXError(-2, "bad page or count"));
            return;
        }
        int from = (int) Math.min((long) page * count, all.size());
        cb.onSuccess(new ArrayList<>(all.subList(from, Math.min(from + count, all.size()))), new DJXOthers());
    }

    @Override
    public void searchDrama(String keyword, boolean fuzzy, int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        List<DJXDrama> hits = new ArrayList<>();
        for (DJXDrama d : catalog) {
            String t = d.title.toLowerCase();
            if (fuzzy ? t.contains(k) || d.desc.toLowerCase().contains(k) : t.equals(k)) hits.add(copy(d, 1));
        }
        page(hits, page - 1, count, callback);
    }

    @Override
    public void getDramaHistory(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        List<DJXDrama> list = new ArrayList<>();
        synchronized (this) {
            for (DJXDrama d : history) list.add(copy(d, d.index));
        }
        page(list, page, count, callback);
    }

    @Override
    public void getFavorList(int page, int count, IDJXCallback<List<DJXDrama>> callback) {
        List<DJXDrama> list = new ArrayList<>();
        synchronized (this) {
            for (Long id : favors) {
                DJXDrama d = find(id);
                for (DJXDrama h : history) if (h.id == id) d = h;
                if (d != null) list.add(copy(d, d.index));
            }
        }
        page(list, page, count, callback);
    }

    private static String hmac(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getSignString(String key, String nonce, long timestamp, Map<String, String> params) {
        StringBuilder p = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            p.append(p.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        String base;
        try {
            base = "nonce=" + nonce + "&timestamp=" + timestamp + "&params=" + URLEncoder.encode(p.toString(), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        keys.add(key);
        return base + "&sign=" + hmac(key, base);
    }

    @Override
    public void login(String signature, IDJXCallback<DJXUser> callback) {
        int i = signature == null ? -1 : signature.lastIndexOf("&sign=");
        if (i > 0) {
            for (String key : keys) {
                if (hmac(key, signature.substring(0, i)).equals(signature.substring(i + 6))) {
                    callback.onSuccess(new DJXUser(), new DJXOthers());
                    return;
                }
            }
        }
        callback.onError(new DJXError(-3, "invalid signature"));
    }
}
