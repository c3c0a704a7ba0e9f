// Stand-in for the app's own HTTP API (com.base.network.interf.AccountServices, under /ys/video/): the real
// backend cannot be reached here. A small local server on 127.0.0.1 that answers those endpoints from
// api-data.json, computing each answer from the request, in the {code, message, time, data} envelope that
// ResultMy reads (code 0 = success). Cover and photo URLs point at this server, which serves a placeholder
// image under /img/ and a plain page under /page/. Not the real backend.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves a fixed set of endpoints on a loopback port picked when the server starts. shared()
 * creates one instance lazily, and every URL it hands out embeds that port, so URLs from one run
 * do not work in another. Each request is answered from deep copies of the bundled api-data.json,
 * so no handler changes the loaded data. The only state that grows is the in-memory rewards list
 * filled by chuanShanJiaAdNotify, which checks only that ouid, sign, nonce and timestamp are
 * present and non-empty, not that sign matches anything. A RuntimeException in a handler, such as
 * a missing form field, becomes a code-400 envelope, and every reply, the 404 and 400 ones
 * included, goes out with HTTP status 200.
 */
public final class ApiServer {
    private static final int FOLLOW_PAGE_SIZE = 20;
    private static final int POPULAR_COUNT = 9;
    private static ApiServer shared;

    private final HttpServer server;
    private final JsonObject data;
    private final List<JsonObject> rewards = Collections.synchronizedList(new ArrayList<>());

    private ApiServer() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/api-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The one server of this process, started on a free port at first use. */
    public static synchronized ApiServer shared() {
        if (shared == null) {
            try {
                shared = new ApiServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The bodies of the accepted chuanShanJiaAdNotify calls, oldest first. */
    public List<JsonObject> rewards() {
        return new ArrayList<>(rewards);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/img/")) {
                try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/placeholder.png")) {
                    send(ex, "image/png", in.readAllBytes());
                }
                return;
            }
            if (path.startsWith("/page/")) {
                send(ex, "text/html", ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            switch (path) {
                case "/ys/video/user/chuanShanJiaAdNotify":
                    adNotify(ex, body(ex));
                    return;
                case "/ys/video/follow/getFollowist":
                    int page = Integer.parseInt(query.getOrDefault("page", "1"));
                    reply(ex, 0, "success", page(videos(ids("followed")), page, FOLLOW_PAGE_SIZE));
                    return;
                case "/ys/video/follow/getLateList":
                    reply(ex, 0, "success", videos(ids("late")));
                    return;
                case "/ys/video/index/getIndexBannerList":
                    reply(ex, 0, "success", banners());
                    return;
                case "/ys/video/index/getKeyWordFamily":
                    reply(ex, 0, "success", keyWordFamily(required(query, "keyWord")));
                    return;
                case "/ys/video/index/globalSearch":
                    search(ex, body(ex));
                    return;
                case "/ys/video/detail/getPopularShortPlays":
                    reply(ex, 0, "success", popular(query.get("tag")));
                    return;
                default:
                    reply(ex, 404, "no such endpoint: " + path, null);
            }
        } catch (RuntimeException e) {
            reply(ex, 400, "bad request: " + e.getMessage(), null);
        }
    }

    private void adNotify(HttpExchange ex, JsonObject body) throws IOException {
        for (String field : new String[]{"ouid", "sign", "nonce", "timestamp"}) {
            if (!body.has(field) || body.get(field).getAsString().isEmpty()) {
                reply(ex, 1001, "missing " + field, null);
                return;
            }
        }
        rewards.add(body);
        reply(ex, 0, "success", null);
    }

    private void search(HttpExchange ex, JsonObject form) throws IOException {
        String keyWord = form.get("keyWord").getAsString();
        int type = form.get("type").getAsInt();
        List<JsonObject> all;
        if (type == 1) {
            all = videos(null);
        } else if (type == 2) {
            all = longVideos();
        } else if (type == 3) {
            all = users();
        } else {
            reply(ex, 1002, "unknown type " + type, null);
            return;
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject item : all) {
            for (String field : new String[]{"title", "described", "description", "nickname"}) {
                if (item.has(field) && item.get(field).getAsString().contains(keyWord)) {
                    hits.add(item);
                    break;
                }
            }
        }
        int page = form.get("page").getAsInt();
        int size = form.get("size").getAsInt();
        List<JsonObject> list = page(hits, page, size);
        JsonObject info = new JsonObject();
        info.add("list", new Gson().toJsonTree(list));
        info.addProperty("page", page);
        info.addProperty("limit", size);
        info.addProperty("start", Math.min((page - 1) * size, hits.size()));
        info.addProperty("end", Math.min(page * size, hits.size()));
        info.addProperty("total", hits.size());
        info.addProperty("useTotal", true);
        reply(ex, 0, "success", info);
    }

    private List<String> keyWordFamily(String keyWord) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement w : data.getAsJsonArray("words")) {
            if (w.getAsString().contains(keyWord)) words.add(w.getAsString());
        }
        for (JsonObject v : videos(null)) {
            if (v.get("title").getAsString().contains(keyWord)) words.add(v.get("title").getAsString());
        }
        return new ArrayList<>(words);
    }

    private List<JsonObject> popular(String tag) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : videos(null)) {
            if (tag == null || tag.equals(v.get("tag").getAsString())) {
                JsonObject p = v.deepCopy();
                p.addProperty("infoId", v.get("id").getAsLong());
                list.add(p);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject v) -> v.get("watchNum").getAsInt()).reversed());
        return list.subList(0, Math.min(POPULAR_COUNT, list.size()));
    }

    /** Short videos, all or those with the given ids in that order; covers point at this server. */
    private List<JsonObject> videos(List<Long> ids) {
        Map<Long, JsonObject> byId = new HashMap<>();
        List<JsonObject> all = copies("videos");
        for (JsonObject v : all) {
            v.addProperty("cover", url() + "/img/video/" + v.get("id").getAsLong() + ".png");
            byId.put(v.get("id").getAsLong(), v);
        }
        if (ids == null) return all;
        List<JsonObject> list = new ArrayList<>();
        for (Long id : ids) list.add(byId.get(id));
        return list;
    }

    private List<JsonObject> longVideos() {
        List<JsonObject> list = copies("longVideos");
        for (JsonObject v : list) {
            v.addProperty("coverUrl", url() + "/img/long/" + v.get("id").getAsLong() + ".png");
            v.addProperty("photo", url() + "/img/user/" + v.get("nickName").getAsString() + ".png");
        }
        return list;
    }

    private List<JsonObject> users() {
        List<JsonObject> list = copies("users");
        for (JsonObject u : list) u.addProperty("photo", url() + "/img/user/" + u.get("id").getAsLong() + ".png");
        return list;
    }

    private List<JsonObject> banners() {
        List<JsonObject> list = copies("banners");
        for (JsonObject b : list) {
            b.addProperty("cover", url() + "/img/banner/" + b.get("id").getAsLong() + ".png");
            if (b.has("linkUrl")) b.addProperty("linkUrl", url() + b.get("linkUrl").getAsString());
        }
        return list;
    }

    private List<JsonObject> copies(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) list.add(e.getAsJsonObject().deepCopy());
        return list;
    }

    private List<Long> ids(String key) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) ids.add(e.getAsLong());
        return ids;
    }

    /** Page is 1-based; a page past the end is empty. */
    private static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        if (page < 1 || size < 1) throw new IllegalArgumentException("page and size start at 1");
        int from = Math.min((page - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static JsonObject body(HttpExchange ex) {
        return JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("missing " + name);
        return value;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void reply(HttpExchange ex, int code, String message, Object data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.addProperty("time", String.valueOf(System.currentTimeMillis()));
        body.add("data", new Gson().toJsonTree(data));
        send(ex, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
