// Stand-in for the app's backend, which can't be had: a small HTTP server (JDK's
// com.sun.net.httpserver and Gson) that answers every path the app calls, by path only, whatever
// host the app named. Its contract is the app's own requests and the reply beans in
// com.live.overseavideo.data.net: retCode 200 with message and data; 4001 for a missing or unknown
// token. State lives in memory, seeded from stubs/backend-data.json. The app is pointed at it
// with -Dapi.host=http://127.0.0.1:PORT.
// Run (from the project root): java -cp <gson-2.10.1.jar> stubs/java/backend/StubBackend.java [port] [data file]
// Tests: StubBackend b = StubBackend.start(0); ... b.url() ... b.events() ... b.stop();
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubBackend {
    public static final String DEFAULT_DATA = "stubs/backend-data.json";

    static class Series { int id, episodes, free, price, likes, collects; String name, category, intro, cover, video; }
    static class Product { int id, gold, give_gold; String goods_id, price, event_token; boolean newUser; }
    static class Data { int newUserGold, isAuto, adUnlockEpisodes, adUnlocksPerDay; List<String> categories; List<Series> series; List<Product> products; List<Integer> signIn, adTasks; }
    static class Record { int id, sid, number; long seq; }
    static class User {
        int id, gold, isAuto, firstUp, type, bind, signCount, adUsed, adTasksDone;
        String name, images = "", signDate = "", adDay = "";
        final Map<Integer, Set<Integer>> unlocked = new HashMap<>();
        final Set<Integer> collects = new LinkedHashSet<>();
        final Set<String> likes = new HashSet<>();
        final Map<Integer, Record> history = new HashMap<>();
    }

    private final Data data;
    private final HttpServer server;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> guests = new HashMap<>(), accounts = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, String> tokenDevice = new HashMap<>();
    private final Set<String> purchaseTokens = new HashSet<>();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private int recordIds;
    private long seq;

    private StubBackend(int port, String dataFile) throws IOException {
        data = new Gson().fromJson(Files.readString(Path.of(dataFile)), Data.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StubBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("StubBackend listening on " + b.url() + " (run the app with -Dapi.host=" + b.url() + ")");
    }

    /** Starts on the given port (0 picks a free one) with the default data file. */
    public static StubBackend start(int port) throws IOException { return start(port, DEFAULT_DATA); }

    public static StubBackend start(int port, String dataFile) throws IOException { return new StubBackend(port, dataFile); }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() { server.stop(0); }

    /** The SDK events posted to /mvt so far, oldest first, e.g. "[action=LOGIN_CREATE]". */
    public List<String> events() { synchronized (events) { return new ArrayList<>(events); } }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object reply;
        try {
            if (path.equals("/mvt")) {
                String ua = String.valueOf(ex.getRequestHeaders().getFirst("User-Agent"));
                String event = ua.substring(ua.lastIndexOf(" | ") < 0 ? 0 : ua.lastIndexOf(" | ") + 3);
                events.add(event);
                System.out.println("mvt " + event);
                reply = ok(null);
            } else {
                reply = answer(path, params(ex), user(ex));
            }
        } catch (RuntimeException e) {
            reply = reply(400, "Bad request: " + e, null);
        }
        byte[] out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object answer(String path, Map<String, String> p, User u) {
        if (path.equals("/user/login")) return login(p);
        if (path.equals("/user/loginOut")) {
            String device = p.getOrDefault("android", "");
            guests.remove(device);
            tokenDevice.entrySet().removeIf(e -> e.getValue().equals(device) && tokens.remove(e.getKey()) != null);
            return ok(null);
        }
        if (u == null) return reply(4001, "Please log in again", null);
        String today = LocalDate.now().toString();
        if (!today.equals(u.adDay)) { u.adDay = today; u.adUsed = 0; u.adTasksDone = 0; }
        Series s = series(p.get(path.equals("/business/unlock") ? "part_id" : path.equals("/user/userLikesOrFavorites") ? "partId" : "id"));
        int n = number(p.get("number"));
        switch (path) {
            case "/business/home": {
                List<Object> home = new ArrayList<>();
                for (String c : data.categories) {
                    List<Object> list = new ArrayList<>();
                    for (Series x : data.series) if (c.equals(x.category)) list.add(map("id", x.id, "name", x.name, "images", x.cover));
                    home.add(map("type", c, "list", list));
                }
                return ok(home);
            }
            case "/business/getForYouList": {
                List<Object> feed = new ArrayList<>();
                for (Series x : data.series) {
                    Map<String, Object> e = episode(u, x, 1);
                    feed.add(map("id", x.id, "name", x.name, "intro", x.intro, "assistNum", e.get("assistNum"), "collectNum", e.get("collectNum"),
                            "assistOrNot", e.get("assistOrNot"), "collectOrNot", e.get("collectOrNot"), "videoUrl", e.get("videoUrl")));
                }
                return ok(feed);
            }
            case "/business/getMinistryList": {
                if (s == null) return reply(404, "No such series", null);
                List<Object> groups = new ArrayList<>();
                for (int[] r : new int[][]{{1, 50}, {51, 100}, {101, Integer.MAX_VALUE}}) {
                    if (r[0] > s.episodes) break;
                    List<Object> list = new ArrayList<>();
                    for (int k = r[0]; k <= Math.min(r[1], s.episodes); k++) list.add(episode(u, s, k));
                    groups.add(map("title", r[0] + "-" + Math.min(r[1], s.episodes), "adNum", Math.max(data.adUnlocksPerDay - u.adUsed, 0), "list", list));
                }
                return ok(groups);
            }
            case "/business/unlock": {
                if (s == null || n < 1 || n > s.episodes) return reply(404, "No such episode", null);
                Set<Integer> open = u.unlocked.computeIfAbsent(s.id, k -> new HashSet<>());
                if ("1".equals(p.get("type"))) {
                    if (n <= s.free || open.contains(n)) return reply(400, "This episode is already unlocked", map("num", "0"));
                    if (u.gold < s.price) return reply(400, "Not enough coins", map("num", "0"));
                    u.gold -= s.price;
                    open.add(n);
                    return ok(map("num", "1"));
                }
                if (!"2".equals(p.get("type"))) return reply(400, "Unknown unlock type", null);
                int left = Math.min(data.adUnlockEpisodes, data.adUnlocksPerDay - u.adUsed), opened = 0;
                if (left <= 0) return reply(400, "No ad unlocks left today", map("num", "0"));
                for (int k = n; k <= s.episodes && opened < left; k++) if (k > s.free && open.add(k)) opened++;
                if (opened == 0) return reply(400, "Nothing left to unlock", map("num", "0"));
                u.adUsed += opened;
                return ok(map("num", "" + opened));
            }
            case "/user/userLikesOrFavorites": {
                if (s == null || n < 1 || n > s.episodes) return reply(404, "No such episode", null);
                String type = String.valueOf(p.get("type"));
                if (type.equals("1")) watched(u, s).number = n;
                else if (type.equals("2")) { if (!u.collects.remove(s.id)) u.collects.add(s.id); }
                else if (type.equals("3")) { if (!u.likes.remove(s.id + ":" + n)) u.likes.add(s.id + ":" + n); }
                else return reply(400, "Unknown type", null);
                return ok(episode(u, s, n));
            }
            case "/user/setUserLook": {
                if (s == null) return reply(404, "No such series", null);
                watched(u, s);
                return ok(null);
            }
            case "/business/getRecordsList": {
                List<Record> records = new ArrayList<>(u.history.values());
                records.sort((a, b) -> Long.compare(b.seq, a.seq));
                List<Object> list = new ArrayList<>();
                for (Record r : records) {
                    Series x = series("" + r.sid);
                    list.add(map("id", r.id, "name", x.name, "images", x.cover, "number", r.number, "allNumber", x.episodes, "partId", x.id, "collectOrNot", u.collects.contains(x.id) ? 1 : 0));
                }
                return ok(list);
            }
            case "/business/delUserHistory": {
                Set<String> ids = new HashSet<>(Arrays.asList(p.getOrDefault("id", "").replace(" ", "").split(",")));
                u.history.values().removeIf(r -> ids.contains("" + r.id));
                return ok(null);
            }
            case "/business/getMyList": {
                List<Object> list = new ArrayList<>();
                for (int id : u.collects) {
                    Series x = series("" + id);
                    Record r = u.history.get(id);
                    list.add(map("id", x.id, "name", x.name, "images", x.cover, "number", r == null ? 1 : r.number, "allNumber", x.episodes, "partId", x.id, "CollectOrNot", 1));
                }
                return ok(list);
            }
            case "/user/setUserAuto":
                u.isAuto = "1".equals(p.get("isAuto")) ? 1 : 0;
                return ok(map("is_auto", u.isAuto));
            case "/user/getTopUpList": {
                boolean offer = "1".equals(p.get("type"));
                List<Object> list = new ArrayList<>();
                for (Product x : data.products) if (x.newUser == offer && (!offer || u.firstUp == 0)) list.add(x);
                return ok(list);
            }
            case "/google/googleOrder": {
                Product product = null;
                for (Product x : data.products) if (x.goods_id.equals(p.get("productId"))) product = x;
                String token = p.getOrDefault("token", "");
                if (product == null) return reply(400, "Unknown product", null);
                if (token.isEmpty() || !purchaseTokens.add(token)) return reply(400, "This purchase has already been processed", null);
                u.gold += product.gold + product.give_gold;
                u.firstUp = 1;
                return ok(map("gold", u.gold, "first_up", u.firstUp, "eventToken", product.event_token));
            }
            case "/user/getUserSignInList": {
                boolean signedToday = today.equals(u.signDate);
                int done = signedToday && u.signCount % 7 == 0 ? 7 : u.signCount % 7;
                List<Object> list = new ArrayList<>();
                for (int d = 0; d < 7; d++) {
                    list.add(map("gold", "" + data.signIn.get(d), "day", "Day " + (d + 1), "dayNum", "" + (d + 1), "status", d < done ? 2 : d == done && !signedToday ? 1 : 0));
                }
                return ok(map("num", u.signCount, "list", list));
            }
            case "/user/setUserSignIn": {
                if (today.equals(u.signDate)) return reply(400, "Already checked in today", null);
                if (!String.valueOf(u.signCount % 7 + 1).equals(p.get("day"))) return reply(400, "That is not today's check-in", null);
                int reward = data.signIn.get(u.signCount % 7);
                u.gold += reward;
                u.signCount++;
                u.signDate = today;
                return ok(map("reward", reward, "gold", u.gold));
            }
            case "/user/getAdsList": {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < data.adTasks.size(); i++) list.add(map("gold", "" + data.adTasks.get(i), "status", i < u.adTasksDone ? 2 : i == u.adTasksDone ? 1 : 0));
                return ok(list);
            }
            case "/user/setAdsGold": {
                if (u.adTasksDone >= data.adTasks.size()) return reply(400, "No ad rewards left today", null);
                int reward = data.adTasks.get(u.adTasksDone++);
                u.gold += reward;
                return ok(map("reward", reward, "gold", u.gold));
            }
            default:
                return reply(404, "Unknown path " + path, null);
        }
    }

    /** Guest by device (android), or the account of a Google (googleEmail) or Facebook (flyId) id. */
    private Object login(Map<String, String> p) {
        String device = p.getOrDefault("android", ""), google = p.get("googleEmail"), facebook = p.get("flyId");
        User u;
        if (google != null && !google.isEmpty()) u = accounts.computeIfAbsent("google:" + google, k -> newUser(2, google.split("@")[0]));
        else if (facebook != null && !facebook.isEmpty()) u = accounts.computeIfAbsent("facebook:" + facebook, k -> newUser(3, null));
        else u = guests.computeIfAbsent(device, k -> newUser(1, null));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        tokenDevice.put(token, device);
        return ok(map("user_id", u.id, "gold", u.gold, "is_auto", u.isAuto, "user_show_id", 100000 + u.id, "token", token, "first_up", u.firstUp,
                "advertisingNum", data.adUnlockEpisodes, "name", u.name, "images", u.images, "bindOrNot", u.bind, "type", u.type));
    }

    /** type as the app reads USER_LOGIN_TYPE: 1 guest, 2 Google, 3 Facebook; bound unless a guest. */
    private User newUser(int type, String name) {
        User u = new User();
        u.id = users.size() + 1;
        u.type = type;
        u.bind = type == 1 ? 0 : 1;
        u.name = name != null ? name : (type == 1 ? "Guest" : "User") + (100000 + u.id);
        u.gold = data.newUserGold;
        u.isAuto = data.isAuto;
        users.add(u);
        return u;
    }

    private Map<String, Object> episode(User u, Series s, int n) {
        String key = s.id + ":" + n;
        int likes = s.likes, collects = s.collects;
        for (User o : users) {
            if (o.likes.contains(key)) likes++;
            if (o.collects.contains(s.id)) collects++;
        }
        return map("pid", s.id, "number", n, "gold", n <= s.free ? 0 : s.price, "videoUrl", String.format(s.video, n), "assistNum", "" + likes, "collectNum", "" + collects,
                "isPlay", n <= s.free || u.unlocked.getOrDefault(s.id, Collections.emptySet()).contains(n) ? 1 : 0,
                "assistOrNot", u.likes.contains(key) ? 1 : 0, "collectOrNot", u.collects.contains(s.id) ? 1 : 0);
    }

    /** The user's watch record of the series, created at episode 1 and made the most recent. */
    private Record watched(User u, Series s) {
        Record r = u.history.computeIfAbsent(s.id, k -> { Record x = new Record(); x.id = ++recordIds; x.sid = s.id; x.number = 1; return x; });
        r.seq = ++seq;
        return r;
    }

    private Series series(String id) {
        for (Series x : data.series) if (String.valueOf(x.id).equals(id)) return x;
        return null;
    }

    private static int number(String s) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    private User user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
    }

    /** Query parameters and the fields of a JSON body, as strings. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        return p;
    }

    private static Map<String, Object> ok(Object data) { return reply(200, "success", data); }

    private static Map<String, Object> reply(int retCode, String message, Object data) {
        return map("retCode", retCode, "success", retCode == 200, "message", message, "data", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
