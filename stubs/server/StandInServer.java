/*
 * Stand-in for the market's servers: the market API (api.example / api-test.example), the
 * statistics endpoints (stats.example, staging.example, appapi.example, the /v1/stic paths and the
 * bare api.example root), the privacy-agreement service (sapi.service.example) and the image and
 * download hosts named in its data. Every answer is computed from stubs/server/market-data.json.
 * The hosts resolve to this machine through stubs/hosts (-Djdk.net.hosts.file); the server listens
 * on the address localhost resolves to there, port 80. Statistics calls answer {code:0} and are kept for tests.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Answers every host the app calls from one HttpServer: handle() routes each request by path to
 * images, downloads, the agreement page, statistics recording or market(), whose answers are JSON
 * built from the data object. All state is static, so start() must run before any request is made,
 * and tests read what was recorded through statistics().
 */
public final class StandInServer {

    /** One statistics call as received: path and decoded parameters. */
    public static final class Hit {
        /**
         * The Host header with any ":port" suffix removed, or the text "null" when the request had
         * no Host header.
         */
        public final String host;
        public final String path;
        /**
         * Query and body parameters after decryption. When the body repeats a query key, the entry
         * keeps its first place in the map but takes the body's value.
         */
        public final Map<String, String> params;
        /**
         * Content-Type header as sent, or null when the request had none.
         */
        public final String contentType;

        Hit(String host, String path, Map<String, String> params, String contentType) {
            this.host = host;
            this.path = path;
            this.params = params;
            this.contentType = contentType;
        }

        @Override
        public String toString() {
            return host + path + " " + params;
        }
    }

    private static final int PORT = 80;
    private static final Gson GSON = new Gson();
    /**
     * Copy-on-write because handler threads add to it while tests read and clear it from their own
     * thread; each iteration sees a fixed snapshot.
     */
    private static final List<Hit> STATS = new CopyOnWriteArrayList<>();
    /** Scores sent with appreview status=add, by appid and devid. */
    private static final Map<String, JsonObject> REVIEWS = new ConcurrentHashMap<>();
    /**
     * Only start() and stop() change it, both synchronized; a non-null value means the server is
     * running and makes start() return at once.
     */
    private static HttpServer server;
    /**
     * Parsed data file, read again by each start() that actually starts a server; stop() leaves it
     * in place.
     */
    private static JsonObject data;
    /**
     * Download bytes per app id, made once by fileOf() and reused, so a download and its
     * advertised MD5 always agree.
     */
    private static final Map<Integer, byte[]> FILES = new ConcurrentHashMap<>();

    private StandInServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on port " + PORT + " (Ctrl-C stops it)");
        // A thread joining itself never returns, so main blocks until the process is killed.
        Thread.currentThread().join();
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        // The data is read before binding, so a missing or malformed file throws before any port
        // is taken, leaves server null, and lets a later start() try again.
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer s = bind();
        // A single context at "/" catches every path; all routing happens in handle().
        s.createContext("/", StandInServer::handle);
        // A cached pool starts threads as requests need them, so a slow rate-limited download does
        // not hold up other calls; the threads are daemons.
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        // Assigned only after s.start() succeeded, so a failed start leaves the server looking
        // stopped.
        server = s;
    }

    /** Port 80 may be held for a while by another JVM running the same server; wait for it. */
    private static HttpServer bind() throws IOException {
        // Gives up after 180 seconds of failed binds.
        long deadline = System.currentTimeMillis() + 180_000;
        while (true) {
            try {
                // A backlog of 0 makes HttpServer use the system default.
                return HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), PORT), 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    // Restores the interrupt flag and gives up with the original bind error.
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            // stop(0) closes the server without waiting for exchanges still running.
            server.stop(0);
            server = null;
        }
    }

    /** Statistics calls received so far, oldest first. */
    public static List<Hit> statistics() {
        // The copy is taken before wrapping, so hits that arrive later do not show up in the
        // returned list and the caller cannot change it.
        return Collections.unmodifiableList(new ArrayList<>(STATS));
    }

    public static void clearStatistics() {
        STATS.clear();
    }

    /** The data file: -Dstandin.data, or stubs/server/market-data.json under the working directory. */
    public static File dataFile() {
        String path = System.getProperty("standin.data");
        return path != null ? new File(path) : new File("stubs/server/market-data.json");
    }

    /** The bytes served for an app's download; their length is the app's size in the data. */
    public static synchronized byte[] fileOf(int appId, long size) {
        // The Random is seeded with the app id, so the same id and size give the same bytes in
        // every run. The first size asked for an id fixes its bytes for the life of the process.
        return FILES.computeIfAbsent(appId, id -> {
            byte[] bytes = new byte[(int) size];
            new Random(id).nextBytes(bytes);
            return bytes;
        });
    }

    // ---------------------------------------------------------------- dispatch

    private static void handle(HttpExchange ex) throws IOException {
        try {
            // "api.example:8080" becomes "api.example"; a request without a Host header gives
            // "null".
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            // "/b1/nav/start/" becomes "/b1/nav/start", while the root "/" stays as it is, so the
            // exact-match cases below still apply.
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            // Parameters are read before routing, so every request body is consumed and decrypted,
            // even for image and download paths.
            Map<String, String> p = params(ex);
            // The checks run in order: images, downloads, the two agreement paths, statistics,
            // then the market API.
            if (path.startsWith("/img/")) {
                png(ex, path);
            } else if (path.startsWith("/apk/")) {
                download(ex, path);
            } else if (path.equals("/api/yinsi_agreement.php")) {
                json(ex, agreement());
            } else if (path.equals("/agreement/privacy.html")) {
                send(ex, 200, "text/html;charset=utf-8", ("<html><body><h1>Privacy agreement</h1>"
                        + "<p>The market keeps the device id and the apps you install to offer updates.</p>"
                        + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/") || path.startsWith("/v1/stic/") || path.startsWith("/v2/downnum")
                    || path.startsWith("/v1/index/")) {
                // The hit is recorded before the answer is built, so tests see it even when
                // sending the answer fails.
                STATS.add(new Hit(host, path, p, ex.getRequestHeaders().getFirst("Content-Type")));
                JsonObject o = ok();
                // Only getmethods gets a data object, holding an empty list; every other
                // statistics call answers with the bare code and message.
                if (path.endsWith("/getmethods")) {
                    JsonObject d = new JsonObject();
                    d.add("list", new JsonArray());
                    o.add("data", d);
                }
                json(ex, o);
            } else {
                // Market answers always go out with HTTP 200, even when the JSON carries a failure
                // code.
                json(ex, market(path, p));
            }
        } catch (Exception e) {
            // Any exception, such as a key missing from the data or an app id the data names but
            // does not hold, becomes a 500 whose body is the exception's text.
            byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            send(ex, 500, "text/plain", body);
        } finally {
            // Closing in finally releases each exchange, even after a failed send.
            ex.close();
        }
    }

    /**
     * Maps each API path to its answer. Failures are reported by fail() inside a normal JSON
     * answer rather than by HTTP status.
     */
    private static JsonObject market(String path, Map<String, String> p) {
        switch (path) {
            case "/b1/nav/start": {
                JsonObject d = new JsonObject();
                // Both splash images come from colour names in the data's splash object; a missing
                // key gives an empty name.
                d.addProperty("startimg", img(str(data.getAsJsonObject("splash"), "startimg")));
                d.addProperty("aboutimg", img(str(data.getAsJsonObject("splash"), "aboutimg")));
                return ok(d);
            }
            case "/b1/nav/silencewlist":
                return ok(silence());
            case "/b1/app/getinfobysid":
                return recommend(p);
            case "/b1/app/tjyyout": {
                JsonArray list = new JsonArray();
                // The exit list follows the ids in the data's exit array; app() throws for an id
                // the data does not hold.
                for (JsonElement id : data.getAsJsonArray("exit")) {
                    JsonObject a = app(id.getAsInt());
                    JsonObject e = new JsonObject();
                    e.addProperty("id", a.get("id").getAsInt());
                    e.addProperty("name", str(a, "name"));
                    // The icon URL is built from the app's colour field, which png() renders as a
                    // plain square.
                    e.addProperty("icon", img(str(a, "color")));
                    e.addProperty("packname", str(a, "packname"));
                    e.add("jumpConfig", detailJump(a));
                    list.add(e);
                }
                JsonObject d = new JsonObject();
                d.add("list", list);
                return ok(d);
            }
            case "/b1/app/getappdetail":
                // A missing or non-numeric appid becomes -1, which detail() answers with its "not
                // on the shelf" failure.
                return detail(intOf(p.get("appid"), -1));
            case "/b1/app/commentlist":
                return comments(p);
            case "/v1/app/appreview":
                return review(p);
            case "/v1/core/downapp":
                return downapp(p);
            case "/v1/app/appsubject":
                return topic(intOf(p.get("id"), -1));
            case "/b1/search/recommend": {
                JsonObject d = new JsonObject();
                JsonArray items = new JsonArray();
                JsonArray apps = new JsonArray();
                for (JsonElement id : data.getAsJsonArray("searchRecommend")) {
                    apps.add(searchApp(app(id.getAsInt())));
                }
                items.add(feed(72, apps));
                d.add("items", items);
                // The hint uses the first search-recommend app, so an empty searchRecommend array
                // makes get(0) throw, and handle() answers 500.
                d.add("extra", searchHint(app(data.getAsJsonArray("searchRecommend").get(0).getAsInt())));
                return ok(d);
            }
            case "/b1/search/detail":
                return search(p);
            case "/b1/app/superpack": {
                JsonObject d = new JsonObject();
                d.add("dbscinfo", flagship(app(data.get("flagship").getAsInt())));
                return ok(d);
            }
            case "/v1/nav/checkupdate":
                return checkUpdate(p);
            case "/v1/user/loginurl": {
                JsonObject d = new JsonObject();
                // The nonce is echoed as sent; without one the URL ends in "nonce=null".
                d.addProperty("url", "http://api.example/v1/user/login?nonce=" + p.get("nonce"));
                return ok(d);
            }
            case "/v1/user/userinfo":
                // Always answers as signed out, whatever the request holds.
                return fail(1, "not signed in");
            default:
                // Code 404 here is only in the JSON; the HTTP status is still 200.
                return fail(404, "no such api: " + path);
        }
    }

    // ---------------------------------------------------------------- market answers

    private static JsonObject recommend(Map<String, String> p) {
        // A missing or non-numeric sid becomes 0, which finds a category only if the data has one
        // with sid 0.
        int sid = intOf(p.get("sid"), 0);
        // Blocked sids are checked before the category lookup, so they answer 110 even when the
        // category exists.
        for (JsonElement b : data.getAsJsonArray("blockedSids")) {
            if (b.getAsInt() == sid) {
                return fail(110, "access restricted");
            }
        }
        JsonObject cat = null;
        JsonArray sidebar = new JsonArray();
        // The sidebar lists every category in data order, whichever one is chosen; if two share a
        // sid, the last one wins.
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject menu = new JsonObject();
            menu.addProperty("id", c.get("sid").getAsInt());
            menu.addProperty("type", 0);
            menu.addProperty("name", str(c, "name"));
            sidebar.add(menu);
            if (c.get("sid").getAsInt() == sid) {
                cat = c;
            }
        }
        if (cat == null) {
            return fail(404, "no such category: " + sid);
        }
        // The app sends no page size: its feed takes page 1 as the first 60 apps (placeholder rows
        // of six stand for the rest) and each later page as 10 more rows of six.
        int pageSize = 60;
        // A rank category lists its rank types; the "fid" sent picks one (else the first).
        JsonArray appIds = cat.getAsJsonArray("apps");
        JsonArray rankTypes = new JsonArray();
        if (cat.has("ranks")) {
            // The first rank's apps are the default, and the loop below replaces them when a
            // rank's fid equals the sent fid, so an unknown or absent fid falls back to the first
            // rank.
            appIds = cat.getAsJsonArray("ranks").get(0).getAsJsonObject().getAsJsonArray("apps");
            for (JsonElement r : cat.getAsJsonArray("ranks")) {
                JsonObject type = new JsonObject();
                type.addProperty("fid", str(r.getAsJsonObject(), "fid"));
                type.addProperty("name", str(r.getAsJsonObject(), "name"));
                rankTypes.add(type);
                if (str(r.getAsJsonObject(), "fid").equals(p.get("fid"))) {
                    appIds = r.getAsJsonObject().getAsJsonArray("apps");
                }
            }
        }
        List<JsonObject> apps = new ArrayList<>();
        for (JsonElement id : appIds) {
            JsonObject a = app(id.getAsInt());
            // Delisted apps are dropped here, so totalnum and the page count cover only listed
            // apps.
            if (!a.has("delisted") || !a.get("delisted").getAsBoolean()) {
                apps.add(a);
            }
        }
        // Rounds up: 130 apps give (130 + 59) / 60 = 3 pages, and no apps still report 1 page.
        int totalPage = Math.max(1, (apps.size() + pageSize - 1) / pageSize);
        // A page below 1 or a non-numeric page becomes 1; a page past totalPage yields no rows.
        int page = Math.max(1, intOf(p.get("page"), 1));
        JsonArray list = new JsonArray();
        // The banner comes only on page 1, as a feed row of type 11 that links to its topic.
        if (page == 1 && cat.has("banner")) {
            // topicData() returns null for a banner id the data lacks; the next line then throws
            // and handle() answers 500.
            JsonObject t = topicData(cat.get("banner").getAsInt());
            JsonObject banner = new JsonObject();
            banner.addProperty("id", t.get("id").getAsInt());
            banner.addProperty("title", str(t, "title"));
            banner.addProperty("pic", img(str(t, "pic")));
            banner.add("jumpConfig", jump(0, "db://apptopic?id=" + t.get("id").getAsInt(), null));
            JsonArray items = new JsonArray();
            items.add(banner);
            list.add(feed(11, items));
        }
        // Cuts the page's slice into rows of six. With 130 apps, page 2 covers 60..119 as ten full
        // rows, and page 3 gives rows 120..125 and 126..129.
        for (int i = (page - 1) * pageSize; i < Math.min(apps.size(), page * pageSize); i += 6) {
            JsonArray items = new JsonArray();
            for (int j = i; j < Math.min(i + 6, Math.min(apps.size(), page * pageSize)); j++) {
                items.add(recommendApp(apps.get(j)));
            }
            list.add(feed(72, items));
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.add("filterRank", rankTypes);
        d.add("filter", new JsonArray());
        d.addProperty("title", str(cat, "name"));
        d.addProperty("totalnum", apps.size());
        d.add("sidebar", sidebar);
        d.addProperty("totalPage", totalPage);
        d.addProperty("nowPage", page);
        d.addProperty("bg", img(str(cat, "bg")));
        return ok(d);
    }

    private static JsonObject detail(int appId) {
        // Uses findApp rather than app(), so an unknown id gets a failure answer instead of an
        // exception.
        JsonObject a = findApp(appId);
        if (a == null) {
            return fail(-4000003, "app " + appId + " is not on the shelf");
        }
        // Delisted apps still get a full detail answer; only is_black_app marks them.
        boolean delisted = a.has("delisted") && a.get("delisted").getAsBoolean();
        JsonObject info = new JsonObject();
        info.addProperty("id", appId);
        info.addProperty("packageName", str(a, "packname"));
        info.addProperty("versionCode", a.get("code").getAsInt());
        info.addProperty("versionName", str(a, "version"));
        info.addProperty("is_black_app", delisted ? 1 : 0);
        JsonObject header = new JsonObject();
        header.addProperty("icon", img(str(a, "color")));
        header.addProperty("name", str(a, "name"));
        header.addProperty("subTitle", "v" + str(a, "version"));
        header.addProperty("size", humanSize(a.get("size").getAsLong()));
        header.addProperty("downloads", str(a, "downloads"));
        header.addProperty("lastUpdate", str(a, "lastUpdate"));
        header.addProperty("author", str(a, "author"));
        // Official and safety flags are fixed at 1 for every app.
        header.addProperty("official", 1);
        header.addProperty("safety", 1);
        header.addProperty("score", a.get("score").getAsInt());
        JsonArray list = new JsonArray();
        JsonArray headerItems = new JsonArray();
        headerItems.add(header);
        // Rows go out in the order type 1 header, 2 screenshots, 3 description, 5 evaluation, 4
        // related apps.
        list.add(feed(1, headerItems));
        JsonArray shots = new JsonArray();
        for (JsonElement c : a.getAsJsonArray("screenshots")) {
            JsonObject shot = new JsonObject();
            shot.addProperty("bigPic", img(c.getAsString()));
            shot.addProperty("smallPic", img(c.getAsString()));
            shots.add(shot);
        }
        // The screenshot row is left out when the app has no screenshots.
        if (shots.size() > 0) {
            list.add(feed(2, shots));
        }
        JsonObject desc = new JsonObject();
        desc.addProperty("summary", str(a, "summary"));
        desc.addProperty("updateInfo", str(a, "updateInfo"));
        desc.addProperty("author", str(a, "author"));
        desc.addProperty("app_sdk_version", a.get("sdk").getAsInt());
        desc.addProperty("app_sdk_version_txt", "API " + a.get("sdk").getAsInt());
        JsonArray descItems = new JsonArray();
        descItems.add(desc);
        list.add(feed(3, descItems));
        JsonObject eval = new JsonObject();
        eval.addProperty("score", a.get("score").getAsInt());
        // Counts only comments from the data file; scores sent to appreview do not change it.
        eval.addProperty("commentNum", commentsOf(appId).size());
        eval.addProperty("cyappid", String.valueOf(appId));
        JsonArray labels = new JsonArray();
        // The app's labels are copied as they are into commentList.
        for (JsonElement l : a.getAsJsonArray("labels")) {
            labels.add(l);
        }
        eval.add("commentList", labels);
        JsonArray evalItems = new JsonArray();
        evalItems.add(eval);
        list.add(feed(5, evalItems));
        JsonArray others = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("apps")) {
            JsonObject o = e.getAsJsonObject();
            // Takes at most six other listed apps that share a category with this one, in data
            // order. sameCategory() looks only at categories' apps arrays, not at rank lists.
            if (o.get("id").getAsInt() != appId && sameCategory(appId, o.get("id").getAsInt()) && others.size() < 6
                    && !(o.has("delisted") && o.get("delisted").getAsBoolean())) {
                JsonObject r = new JsonObject();
                r.addProperty("id", o.get("id").getAsInt());
                r.addProperty("version", str(o, "version"));
                r.addProperty("code", o.get("code").getAsInt());
                r.addProperty("desc", str(o, "summary"));
                r.addProperty("downnum", str(o, "downloads"));
                r.addProperty("name", str(o, "name"));
                r.addProperty("icon", img(str(o, "color")));
                r.addProperty("packname", str(o, "packname"));
                r.addProperty("score", o.get("score").getAsInt());
                r.add("jumpConfig", detailJump(o));
                r.add("extra", extra(o));
                others.add(r);
            }
        }
        list.add(feed(4, others));
        JsonObject d = new JsonObject();
        d.add("appInfo", info);
        // The download block carries the same URLs, size and MD5 that downapp and checkUpdate give
        // for this app.
        d.add("download", downloadInfo(a));
        d.add("list", list);
        return ok(d);
    }

    private static JsonObject downloadInfo(JsonObject a) {
        JsonObject d = new JsonObject();
        // The three URLs differ only in their mirror query, which download() ignores, so all of
        // them serve the same bytes.
        d.addProperty("firstDownload", apkUrl(a, 1));
        d.addProperty("secondDownload", apkUrl(a, 2));
        d.addProperty("thirdDownload", apkUrl(a, 3));
        d.addProperty("contentLength", a.get("size").getAsLong());
        d.addProperty("downloadMd5", md5(a));
        return d;
    }

    private static JsonObject comments(Map<String, String> p) {
        int appId = intOf(p.get("appid"), -1);
        List<JsonObject> all = commentsOf(appId);
        // Without a page size, one page holds every comment.
        int size = Math.max(1, intOf(p.get("pagesize"), all.size()));
        int page = Math.max(1, intOf(p.get("page"), 1));
        JsonArray comments = new JsonArray();
        // Page 3 of the example above covers comments 20..24; a page past the end yields an empty
        // list.
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject c = all.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("username", str(c, "username"));
            o.addProperty("userImg", img(str(c, "color")));
            o.addProperty("evaluateContent", str(c, "content"));
            o.addProperty("create_time", c.get("time").getAsLong());
            comments.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("now_page", page);
        // page_size is the number of pages and total_page_no the number of comments, as the app
        // reads them (its "more" footer, the list's count header).
        d.addProperty("page_size", Math.max(1, (all.size() + size - 1) / size));
        d.addProperty("total_page_no", all.size());
        d.add("comments", comments);
        return ok(d);
    }

    private static JsonObject review(Map<String, String> p) {
        int appId = intOf(p.get("appid"), -1);
        if (findApp(appId) == null) {
            return fail(-4000003, "app " + appId + " is not on the shelf");
        }
        // A key such as "12/abc" keeps one score per app and device; a missing devid gives
        // "12/null".
        String key = appId + "/" + p.get("devid");
        JsonObject info = new JsonObject();
        info.addProperty("appid", appId);
        info.addProperty("devid", p.get("devid"));
        info.addProperty("version", p.get("version"));
        info.addProperty("packagename", p.get("packname"));
        // An add overwrites any earlier score for the same key.
        if ("add".equals(p.get("status"))) {
            info.addProperty("score", intOf(p.get("score"), 0));
            info.addProperty("tagid", p.get("tagid"));
            info.addProperty("status", 1);
            REVIEWS.put(key, info);
        } else {
            JsonObject old = REVIEWS.get(key);
            info.addProperty("score", old != null ? old.get("score").getAsInt() : 0);
            info.addProperty("tagid", old != null ? str(old, "tagid") : "");
            // AppDetailsEvaluateEntity: 0 already rated, 2 not rated yet (1 answers an "add").
            info.addProperty("status", old != null ? 0 : 2);
        }
        JsonObject o = ok();
        // The top-level status is always 0; the per-review state is the status inside info.
        o.addProperty("status", 0);
        o.add("info", info);
        return o;
    }

    private static JsonObject downapp(Map<String, String> p) {
        String kw = p.get("kw");
        JsonObject a = null;
        for (JsonElement e : data.getAsJsonArray("apps")) {
            JsonObject o = e.getAsJsonObject();
            // With type=package the kw is compared to package names, otherwise to the id as text.
            // The loop does not stop at a match, so the last matching entry wins.
            if ("package".equals(p.get("type")) ? str(o, "packname").equals(kw) : String.valueOf(o.get("id").getAsInt()).equals(kw)) {
                a = o;
            }
        }
        // A delisted app gets the same failure as an unknown one.
        if (a == null || (a.has("delisted") && a.get("delisted").getAsBoolean())) {
            return fail(-4000003, "no app for " + kw);
        }
        JsonObject app = new JsonObject();
        app.addProperty("appid", a.get("id").getAsInt());
        app.addProperty("apptitle", str(a, "name"));
        app.addProperty("appico", img(str(a, "color")));
        app.addProperty("appsize", humanSize(a.get("size").getAsLong()));
        app.addProperty("packname", str(a, "packname"));
        app.addProperty("banben", str(a, "version"));
        app.addProperty("appcode", a.get("code").getAsInt());
        app.addProperty("downnum", str(a, "downloads"));
        app.addProperty("score", a.get("score").getAsInt());
        app.addProperty("tag", str(a, "tag"));
        app.addProperty("tag_color", str(a, "tagColor"));
        app.addProperty("downurl", apkUrl(a, 1));
        app.addProperty("reurl", apkUrl(a, 2));
        app.addProperty("reurl2", apkUrl(a, 3));
        app.addProperty("content_length", a.get("size").getAsLong());
        app.addProperty("md5v", md5(a));
        JsonObject d = new JsonObject();
        d.add("app", app);
        return ok(d);
    }

    private static JsonObject topic(int id) {
        JsonObject t = topicData(id);
        if (t == null) {
            return fail(404, "no such topic: " + id);
        }
        JsonArray apps = new JsonArray();
        // app() throws for an id the topic names but the data lacks.
        for (JsonElement e : t.getAsJsonArray("apps")) {
            JsonObject a = app(e.getAsInt());
            JsonObject r = new JsonObject();
            r.addProperty("id", a.get("id").getAsInt());
            r.addProperty("name", str(a, "name"));
            r.addProperty("icon", img(str(a, "color")));
            r.addProperty("packname", str(a, "packname"));
            r.addProperty("code", a.get("code").getAsInt());
            r.addProperty("score", a.get("score").getAsInt());
            r.addProperty("downloads", str(a, "downloads"));
            r.add("extra", extra(a));
            r.add("jumpConfig", detailJump(a));
            apps.add(r);
        }
        JsonArray list = new JsonArray();
        // Row 103 lists the topic's apps, and row 104 holds the topic image.
        list.add(feed(103, apps));
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        image.addProperty("pic", img(str(t, "image")));
        // The image jumps to the detail of the topic's first app; a topic with no apps makes
        // get(0) throw.
        image.add("jumpConfig", detailJump(app(t.getAsJsonArray("apps").get(0).getAsInt())));
        JsonArray images = new JsonArray();
        images.add(image);
        list.add(feed(104, images));
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("title", str(t, "title"));
        d.addProperty("bg", img(str(t, "bg")));
        d.add("list", list);
        return ok(d);
    }

    private static JsonObject search(Map<String, String> p) {
        // A missing keyword becomes the text "null". The keyword is lower-cased, and an empty one
        // matches nothing.
        String keyword = String.valueOf(p.get("keyword")).toLowerCase(Locale.ROOT);
        // The page size comes from the data file, which must hold a pageSize entry.
        int pageSize = data.get("pageSize").getAsInt();
        int page = Math.max(1, intOf(p.get("page"), 1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("apps")) {
            JsonObject a = e.getAsJsonObject();
            boolean delisted = a.has("delisted") && a.get("delisted").getAsBoolean();
            // Only names are lower-cased; py must start with the lower-cased keyword and packname
            // must contain it as stored.
            if (!delisted && !keyword.isEmpty() && (str(a, "name").toLowerCase(Locale.ROOT).contains(keyword)
                    || str(a, "py").startsWith(keyword) || str(a, "packname").contains(keyword))) {
                found.add(a);
            }
        }
        // The page's apps in rows of four (the app cuts a longer row of type 72 to four).
        JsonArray list = new JsonArray();
        JsonArray items = new JsonArray();
        // Each row is flushed once it holds four apps: with a page size of 10 and 10 hits, the
        // rows hold 4, 4 and 2 apps.
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            if (items.size() == 4) {
                list.add(feed(72, items));
                items = new JsonArray();
            }
            items.add(searchApp(found.get(i)));
        }
        if (items.size() > 0) {
            list.add(feed(72, items));
        }
        // With no hits the loop added nothing, so items is still empty, and the type 82 row holds
        // a single empty object.
        if (found.isEmpty()) { // nothing matches: the app's "no result" row
            items.add(new JsonObject());
            list.add(feed(82, items));
        }
        JsonObject filter = new JsonObject();
        filter.addProperty("id", 72);
        filter.addProperty("name", "Apps");
        filter.addProperty("num", found.size());
        filter.addProperty("selected", 1);
        JsonArray filters = new JsonArray();
        filters.add(filter);
        JsonObject d = new JsonObject();
        d.add("list", list);
        // Key "11" holds one filter, id 72, counting every match rather than only the page.
        d.add("11", filters);
        d.addProperty("total", found.size());
        d.addProperty("page", page);
        d.addProperty("totalPage", Math.max(1, (found.size() + pageSize - 1) / pageSize));
        return ok(d);
    }

    /** packs is a comma list of package names, each optionally "name:versionCode". */
    private static JsonObject checkUpdate(Map<String, String> p) {
        JsonArray list = new JsonArray();
        // "a.b:5, c.d" checks a.b against version code 5 and c.d against -1. A missing packs
        // parameter becomes the text "null", which matches only a package by that name.
        for (String pack : String.valueOf(p.get("packs")).split(",")) {
            String[] parts = pack.trim().split(":");
            // No code or a non-numeric one gives -1, so any listed entry for that package counts
            // as an update.
            int sent = parts.length > 1 ? intOf(parts[1], -1) : -1;
            for (JsonElement e : data.getAsJsonArray("apps")) {
                JsonObject a = e.getAsJsonObject();
                // Every data entry with that package name and a higher code is listed, so several
                // entries for one package give several updates.
                if (str(a, "packname").equals(parts[0]) && a.get("code").getAsInt() > sent
                        && !(a.has("delisted") && a.get("delisted").getAsBoolean())) {
                    JsonObject u = new JsonObject();
                    u.addProperty("packName", str(a, "packname"));
                    u.addProperty("appId", a.get("id").getAsInt());
                    u.addProperty("verName", str(a, "version"));
                    u.addProperty("verCode", a.get("code").getAsInt());
                    u.addProperty("lastApp", str(a, "lastUpdate"));
                    u.addProperty("appSize", humanSize(a.get("size").getAsLong()));
                    u.addProperty("appName", str(a, "name"));
                    u.addProperty("upInfo", str(a, "updateInfo"));
                    u.addProperty("md5v", md5(a));
                    u.addProperty("pFen", a.get("score").getAsInt());
                    u.addProperty("appIcon", img(str(a, "color")));
                    u.addProperty("downUrl", apkUrl(a, 1));
                    u.addProperty("reUrl", apkUrl(a, 2));
                    u.addProperty("reUrl2", apkUrl(a, 3));
                    u.addProperty("totalLength", a.get("size").getAsLong());
                    u.addProperty("app_sdk_version", a.get("sdk").getAsInt());
                    list.add(u);
                }
            }
        }
        JsonObject o = ok();
        // Unlike the other answers, data here is the array itself, not an object.
        o.add("data", list);
        return o;
    }

    private static JsonObject flagship(JsonObject a) {
        JsonObject f = new JsonObject();
        f.addProperty("appid", a.get("id").getAsInt());
        f.addProperty("baoming", str(a, "packname"));
        f.addProperty("banben", str(a, "version"));
        f.addProperty("appcode", a.get("code").getAsInt());
        f.addProperty("lastapp", str(a, "lastUpdate"));
        f.addProperty("appsize", humanSize(a.get("size").getAsLong()));
        // The colour field is sent as a hex colour with a leading '#', while appico is the image
        // of that colour.
        f.addProperty("color", "#" + str(a, "color"));
        f.addProperty("isdisplay", 1);
        f.addProperty("apptitle", str(a, "name"));
        f.addProperty("appico", img(str(a, "color")));
        f.addProperty("upinfo", str(a, "updateInfo"));
        f.addProperty("md5v", md5(a));
        f.addProperty("pfen", a.get("score").getAsInt());
        f.addProperty("content_length", a.get("size").getAsLong());
        f.addProperty("downurl", apkUrl(a, 1));
        f.addProperty("reurl", apkUrl(a, 2));
        f.addProperty("reurl2", apkUrl(a, 3));
        return f;
    }

    private static JsonObject silence() {
        JsonObject s = data.getAsJsonObject("silence");
        StringBuilder w = new StringBuilder();
        JsonArray whitelist = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("whitelist")) {
            JsonObject o = e.getAsJsonObject();
            // Whitelist entries {name a, code 0} and {name b, code 3} give "a,b:3"; a code of 0 or
            // less is left out.
            if (w.length() > 0) {
                w.append(',');
            }
            w.append(str(o, "name"));
            if (o.get("code").getAsInt() > 0) {
                w.append(':').append(o.get("code").getAsInt());
            }
            whitelist.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("ident", str(s, "ident"));
        d.addProperty("wlist", w.toString());
        // wlist and wlist2 carry the same text.
        d.addProperty("wlist2", w.toString());
        d.add("whitelist", whitelist);
        return d;
    }

    private static JsonObject agreement() {
        JsonObject a = data.getAsJsonObject("agreement");
        JsonObject item = new JsonObject();
        // This URL's path is served by handle()'s privacy page route.
        item.addProperty("url", "http://sapi.service.example/agreement/privacy.html");
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject d = new JsonObject();
        d.addProperty("time", str(a, "time"));
        d.addProperty("bg", img(str(a, "bg")));
        d.addProperty("bgColor", str(a, "bgColor"));
        d.add("agreementList", list);
        JsonObject o = ok();
        o.add("data", d);
        return o;
    }

    // ---------------------------------------------------------------- pieces

    private static JsonObject recommendApp(JsonObject a) {
        JsonObject r = new JsonObject();
        r.addProperty("id", a.get("id").getAsInt());
        r.addProperty("name", str(a, "name"));
        r.addProperty("version", str(a, "version"));
        r.addProperty("versionCode", a.get("code").getAsInt());
        r.addProperty("code", a.get("code").getAsInt());
        // Icon and bg are both the image of the app's colour.
        r.addProperty("icon", img(str(a, "color")));
        r.addProperty("bg", img(str(a, "color")));
        r.addProperty("score", a.get("score").getAsInt());
        r.addProperty("remark", str(a, "summary"));
        r.addProperty("packname", str(a, "packname"));
        r.addProperty("downloads", str(a, "downloads"));
        r.add("jumpConfig", detailJump(a));
        r.add("extra", extra(a));
        return r;
    }

    private static JsonObject searchApp(JsonObject a) {
        // A recommend entry with appType and bottomType set to 0.
        JsonObject r = recommendApp(a);
        r.addProperty("appType", 0);
        r.addProperty("bottomType", 0);
        return r;
    }

    /**
     * The search page's hint (an app's name and the initials that find it) and, for each letter
     * key, the first two initials of the apps whose initials start with it (the key grid offers
     * them under the key).
     */
    private static JsonObject searchHint(JsonObject example) {
        JsonObject e = new JsonObject();
        e.addProperty("cn", str(example, "name"));
        e.addProperty("py", str(example, "py").toUpperCase(Locale.ROOT));
        // A TreeMap, so the letter keys come out in alphabetical order.
        Map<String, JsonArray> byKey = new TreeMap<>();
        for (JsonElement el : data.getAsJsonArray("apps")) {
            String py = str(el.getAsJsonObject(), "py").toUpperCase(Locale.ROOT);
            // Apps whose py is shorter than two letters are skipped; delisted apps are not
            // filtered here.
            if (py.length() > 1) {
                JsonArray values = byKey.computeIfAbsent(py.substring(0, 1), k -> new JsonArray());
                JsonPrimitive two = new JsonPrimitive(py.substring(0, 2));
                // Keeps distinct prefixes in data order, at most six per key: py values "wx", "wb"
                // and "wx" give key W the values ["WX", "WB"].
                if (!values.contains(two) && values.size() < 6) {
                    values.add(two);
                }
            }
        }
        JsonArray words = new JsonArray();
        for (Map.Entry<String, JsonArray> k : byKey.entrySet()) {
            JsonObject w = new JsonObject();
            w.addProperty("key", k.getKey());
            w.add("value", k.getValue());
            words.add(w);
        }
        e.add("words", words);
        return e;
    }

    private static JsonObject extra(JsonObject a) {
        JsonObject e = new JsonObject();
        e.addProperty("tag", str(a, "tag"));
        e.addProperty("tagColor", str(a, "tagColor"));
        return e;
    }

    private static JsonObject detailJump(JsonObject a) {
        JsonObject appInfo = new JsonObject();
        // The kw is the id and type is "id", the pair that downapp's id lookup expects.
        appInfo.addProperty("kw", String.valueOf(a.get("id").getAsInt()));
        appInfo.addProperty("type", "id");
        appInfo.addProperty("packageName", str(a, "packname"));
        return jump(0, "db://appdetail?appid=" + a.get("id").getAsInt(), appInfo);
    }

    private static JsonObject jump(int type, String link, JsonObject appInfo) {
        JsonObject j = new JsonObject();
        j.addProperty("type", type);
        j.addProperty("link", link);
        // appInfo is left out when null, as for topic banners.
        if (appInfo != null) {
            j.add("appInfo", appInfo);
        }
        return j;
    }

    /**
     * The envelope for every list row: a numeric row type and its items.
     */
    private static JsonObject feed(int type, JsonArray items) {
        JsonObject f = new JsonObject();
        f.addProperty("type", type);
        f.add("items", items);
        return f;
    }

    private static JsonObject app(int id) {
        JsonObject a = findApp(id);
        if (a == null) {
            // Turns a dangling id in the data into an exception, which handle() answers with a
            // 500.
            throw new IllegalStateException("data names app " + id + " but does not hold it");
        }
        return a;
    }

    private static JsonObject findApp(int id) {
        // A linear scan that returns the first entry with that id, or null.
        for (JsonElement e : data.getAsJsonArray("apps")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject topicData(int id) {
        for (JsonElement e : data.getAsJsonArray("topics")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean sameCategory(int a, int b) {
        for (JsonElement e : data.getAsJsonArray("categories")) {
            // Categories without an apps array, such as rank-only ones, are skipped.
            JsonArray apps = e.getAsJsonObject().getAsJsonArray("apps");
            if (apps != null && apps.contains(new com.google.gson.JsonPrimitive(a)) && apps.contains(new com.google.gson.JsonPrimitive(b))) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> commentsOf(int appId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("appid").getAsInt() == appId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String img(String color) {
        // Every image URL points at the data's imageHost under /img/, where png() serves it.
        return data.get("imageHost").getAsString() + "/img/" + color + ".png";
    }

    private static String apkUrl(JsonObject a, int mirror) {
        // App 7 gives ".../apk/7.apk" for mirror 1 and ".../apk/7.apk?mirror=2" for mirror 2.
        return data.get("downloadHost").getAsString() + "/apk/" + a.get("id").getAsInt() + ".apk"
                + (mirror > 1 ? "?mirror=" + mirror : "");
    }

    private static String md5(JsonObject a) {
        try {
            // Hashes the same cached bytes that download() serves, written as lowercase hex with
            // two digits per byte.
            byte[] digest = MessageDigest.getInstance("MD5").digest(fileOf(a.get("id").getAsInt(), a.get("size").getAsLong()));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String humanSize(long bytes) {
        // 1572864 bytes gives "1.5M" and 2048 gives "2.0K"; Locale.ROOT keeps the decimal point a
        // dot.
        return bytes >= 1024 * 1024 ? String.format(Locale.ROOT, "%.1fM", bytes / 1048576.0)
                : String.format(Locale.ROOT, "%.1fK", bytes / 1024.0);
    }

    private static String str(JsonObject o, String key) {
        // A missing key or JSON null gives an empty string; numbers come back as their text.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intOf(String s, int dflt) {
        try {
            // Null input throws inside the try and gives the default, as does any non-numeric
            // text; " 12 " parses as 12.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "success");
        return o;
    }

    /**
     * Puts the payload under "data" next to code 0.
     */
    private static JsonObject ok(JsonElement d) {
        JsonObject o = ok();
        o.add("data", d);
        return o;
    }

    /**
     * Failures carry only code and message, with no data.
     */
    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    // ---------------------------------------------------------------- files and images

    private static void download(HttpExchange ex, String path) throws IOException {
        // "/apk/7.apk" gives 7; an unparsable name gives -1, which findApp does not find.
        int id = intOf(path.substring("/apk/".length()).replace(".apk", ""), -1);
        JsonObject a = findApp(id);
        if (a == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Delisted apps can still be downloaded, since only findApp is consulted.
        byte[] all = fileOf(id, a.get("size").getAsLong());
        String range = ex.getRequestHeaders().getFirst("Range");
        int start = 0;
        int end = all.length - 1;
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            // The -1 limit keeps the trailing empty part, so "bytes=100-" gives ["100", ""] and
            // end stays at the last byte.
            String[] se = range.substring(6).split("-", -1);
            // A non-numeric start becomes 0.
            start = intOf(se[0], 0);
            if (se.length > 1 && !se[1].isEmpty()) {
                // The end is clamped to the last byte: for a 1000-byte file, "bytes=900-2000"
                // serves 900..999.
                end = Math.min(end, intOf(se[1], end));
            }
            if (start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            // For 1000 bytes and "bytes=100-199" the header reads "bytes 100-199/1000" with status
            // 206.
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + all.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        byte[] part = new byte[end - start + 1];
        System.arraycopy(all, start, part, 0, part.length);
        // HEAD requests skip the slow path, and send() answers them with headers only.
        if (a.has("rate") && !"HEAD".equals(ex.getRequestMethod())) {
            // An app with a "rate" (bytes a second) comes slowly, so that its progress can be watched.
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(status, part.length);
            // A tenth of the rate goes out every 100 ms, so a rate of 50000 sends 5000-byte steps,
            // about 50000 bytes a second; the step is never below 1.
            int step = Math.max(1, a.get("rate").getAsInt() / 10);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = 0; i < part.length; i += step) {
                    out.write(part, i, Math.min(step, part.length - i));
                    out.flush();
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                // An interrupt ends the body early, shorter than the length already declared.
                Thread.currentThread().interrupt();
            }
            return;
        }
        send(ex, status, "application/vnd.android.package-archive", part);
    }

    /** /img/rrggbb.png: a 16x16 PNG of that colour. */
    private static void png(HttpExchange ex, String path) throws IOException {
        String name = path.substring("/img/".length()).replace(".png", "");
        int rgb;
        try {
            // "ff0000" parses to red.
            rgb = Integer.parseInt(name, 16);
        } catch (NumberFormatException e) {
            // Names that are not hex still get a colour, taken from the low 24 bits of their hash.
            rgb = name.hashCode() & 0xffffff;
        }
        send(ex, 200, "image/png", solidPng(16, 16, rgb));
    }

    static byte[] solidPng(int w, int h, int rgb) throws IOException {
        // Each row starts with filter byte 0 (none), followed by w RGB triples, so 16x16 takes 16
        // * 49 = 784 bytes.
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                // The (byte) cast keeps the low eight bits of each shifted channel.
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        // Deflater's default output is a zlib stream, the form PNG requires for IDAT data.
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Keeps draining 4096-byte chunks until the compressor reports it is finished.
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // Width and height fill only the low byte of their 4-byte big-endian fields, which holds
        // for sizes below 256. After them come bit depth 8, colour type 2 (RGB) and zero
        // compression, filter and interlace methods.
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        // The big-endian length counts only the body.
        out.write(new byte[]{(byte) (body.length >>> 24), (byte) (body.length >>> 16), (byte) (body.length >>> 8), (byte) body.length});
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        // The CRC covers the type and body but not the length, as PNG defines.
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ---------------------------------------------------------------- transport

    /** Query string plus body (JSON or form); values the app DES-encrypted are decrypted. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        // The raw query is split and URL-decoded by form().
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            // A body starting with "{" is read as a JSON object, and non-primitive values are kept
            // as JSON text; any other body is parsed as a form.
            if (text.startsWith("{")) {
                JsonObject o = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                form(text, p);
            }
        }
        // no_encrypt=1 leaves every value as received. It is read before decryption, so that flag
        // itself must be sent plain.
        if (!"1".equals(p.get("no_encrypt"))) {
            for (Map.Entry<String, String> e : p.entrySet()) {
                e.setValue(decryptOrSelf(e.getValue()));
            }
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        // "a=1&b" gives a = "1" and b = ""; URLDecoder also turns '+' into a space.
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** The market's SignInterceptor sends DES/CBC/PKCS5 (key and IV "CHANGEME") in Base64. */
    private static String decryptOrSelf(String value) {
        // Only text that could be DES output in Base64 is tried: at least 12 characters, a length
        // that is a multiple of 4, and only Base64 characters.
        if (value == null || value.length() < 12 || value.length() % 4 != 0 || !value.matches("[A-Za-z0-9+/]+=*")) {
            return value;
        }
        try {
            byte[] bytes = Base64.getDecoder().decode(value);
            // The decoded bytes must fill whole 8-byte DES blocks.
            if (bytes.length % 8 != 0) {
                return value;
            }
            byte[] key = "CHANGEME".getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(key));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as bad padding, hands back the input unchanged, so plain values
            // pass through.
            return value;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Reads until the end of the stream, so the whole body is held in memory.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        // Always HTTP 200; failures travel in the JSON code.
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // For HEAD, Content-Length is set by hand, and a length of -1 tells HttpServer that no
        // body follows.
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        // An empty body is sent as -1 (no body), since 0 would ask HttpServer for chunked
        // encoding.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
