/*
 * Stand-in for the app's HTTP servers: the app service, auth and pay service that the three Retrofit clients of
 * e/d/a/a/api reach (every path of app/net/ApiService, under "/", "/auth/" and "/order-server/"), the short-link
 * service MainActivity posts to ("/add"), the update download of UpdateService and the web checkout pages the pay
 * screens open. One loopback port; start() points the "cloudcat.server" setting at it. Answers are the JSON of the
 * app's response classes in the {code, msg, data} envelope, built from the little state the screens need. Nothing is
 * verified (no sign, no headers) except the "token" header, which names the user.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

public class StandInServer {
    /** The setting the app's clients read; start() sets it to this server's base URL. */
    public static final String SETTING = "cloudcat.server";
    private static final String APP = "/", AUTH = "/auth/", PAY = "/order-server/";

    /** One request as it arrived. */
    public static final class Request {
        public final String method, path, body;
        public final Map<String, String> query;
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Request(String method, String path, Map<String, String> query, String body) {
            this.method = method; this.path = path; this.query = query; this.body = body;
        }

        public String header(String name) { return headers.get(name); }

        /** The body as a JSON object (empty when the body is not one). */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        @Override public String toString() { return method + " " + path + " " + query + " " + body; }
    }

    /** A guest, email, Google or Facebook account. Tests may change the fields. */
    public static final class Account {
        public int uid;
        public String provider, email, password, deviceId, thirdPartyId, invitationCode;
        public String vipType = "FreeTrial";
        public int daysLeft = 3, userLevel = 1;
        public long freeSeconds;
        public boolean subscribed;
        public LocalDate dailyFreeOn, checkedInOn;
        public final List<Slot> games = new ArrayList<>();
        public final Set<Integer> readMessages = new TreeSet<>();
        public final Map<String, Integer> hookCounts = new TreeMap<>();
    }

    /** A game the user added. A run lasts from startedAt (epoch seconds) until it stops. */
    public static final class Slot {
        public int slotId, hookId;
        public String game, pkg;
        public boolean hooking, signedIn, available = true;
        public long startedAt, spent;
        public int stopCode, gold, elixir, darkElixir;
        public String stopReason = "";
        public JsonElement settings;

        public long runTime() { return hooking ? now() - startedAt : spent; }
    }

    /** An order of the pay service; paid once the checkout page, google/paySuccess or payOrder says so. */
    public static final class Order {
        public String id, productId, channel;
        public Account account;
        public int amount, buyNum;
        public boolean subscription, paid;
        public long createdAt, paidAt;
    }

    private interface Route { Object answer(Call c); }

    /** A successful answer with a message and no data. */
    private static final class Msg {
        final String text;
        Msg(String text) { this.text = text; }
    }

    /** Thrown by a route to answer with a non-zero code. */
    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, ArrayDeque<Fail>> forced = new HashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verifiedEmails = new TreeSet<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<String> shortLinks = new ArrayList<>();
    private final Map<String, JsonObject> catalog = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextUid = 10001, nextSlot = 1, nextHook = 1, nextOrder = 1;
    private HttpServer server;

    /** Version the server publishes ("version" and "check_update"): newer than the app's 1 / "1.0" after a reset. */
    public int versionCode;
    public String versionName = "1.1";
    /** Promotion codes and the price factor each gives. */
    public final Map<String, Float> promotions = new HashMap<>(Map.of("SAVE20", 0.8f));
    /** Body of the update download. */
    public byte[] updateFile = new byte[64 * 1024];
    /** "host:port" of the coordinator that game/visual and game/add_and_start hand out; this server's by default. */
    public String coordinatorHost;

    public StandInServer() {
        for (int i = 0; i < updateFile.length; i++) updateFile[i] = (byte) i;
        reset();
        appRoutes();
        authRoutes();
        payRoutes();
    }

    // ------------------------------------------------------------------ lifecycle and test-facing calls

    /** Starts on a free loopback port and points the "cloudcat.server" setting here. */
    public synchronized StandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        if (coordinatorHost == null) coordinatorHost = "127.0.0.1:" + port();
        if (catalog.isEmpty()) { // its image addresses need the port
            addGame("coc", "Clan Castle", true);
            addGame("rok", "Kingdom Rise", false);
            addGame("afk", "Idle Heroes", false);
        }
        System.setProperty(SETTING, base());
        return this;
    }

    public synchronized void stop() {
        if (server == null) return;
        if (base().equals(System.getProperty(SETTING))) System.clearProperty(SETTING);
        server.stop(0);
        server = null;
    }

    /** Forgets every account, code, order, link and request, as a freshly started server; games and settings stay. */
    public synchronized void reset() {
        for (Collection<?> c : List.of(requests, accounts, verifiedEmails, messages, shortLinks)) c.clear();
        for (Map<?, ?> m : List.of(forced, tokens, codes, orders)) m.clear();
        versionCode = 2;
        addMessage("Welcome", "Add a game from the library and let the bot play it.");
        addMessage("Weekend offer", "Premium plans cost less this weekend.");
    }

    public int port() { return server.getAddress().getPort(); }

    /** "http://127.0.0.1:PORT/" */
    public String base() { return "http://127.0.0.1:" + port() + "/"; }

    public synchronized List<Request> requests() { return new ArrayList<>(requests); }

    /** The last request to this path ("/v2/userinfo", "/auth/login/visitor", ...), or null. */
    public synchronized Request lastRequest(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(slash(path))) return requests.get(i);
        }
        return null;
    }

    public synchronized void clearRequests() { requests.clear(); }

    /**
     * The next request to this path gets {code, msg} and no data. On a path that is not an API (download, pages)
     * the answer is that HTTP status instead (500 when the code is not one).
     */
    public synchronized void failNext(String path, int code, String msg) {
        forced.computeIfAbsent(slash(path), k -> new ArrayDeque<>()).add(new Fail(code, msg));
    }

    /** The last verification code sent to this email, or null. */
    public synchronized String lastCode(String email) { return codes.get(email); }

    public synchronized List<Account> accounts() { return new ArrayList<>(accounts); }

    public synchronized Account account(String token) { return tokens.get(token); }

    public synchronized Account accountByEmail(String email) {
        return accounts.stream().filter(a -> email.equals(a.email)).findFirst().orElse(null);
    }

    public synchronized List<Order> orders() { return new ArrayList<>(orders.values()); }

    /** Marks the order paid and grants what it bought, as a finished checkout does. */
    public synchronized Order payOrder(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return o;
        o.paid = true;
        o.paidAt = now();
        Account a = o.account;
        String level = o.productId.contains("vip2") ? "Vip2" : "Vip1";
        if (level.equals("Vip2") || !"Vip2".equals(a.vipType)) a.vipType = level;
        a.daysLeft = (a.daysLeft < 0 ? 0 : a.daysLeft) + days(o.productId) * Math.max(1, o.buyNum);
        if (o.subscription) a.subscribed = true;
        return o;
    }

    /** Adds a notification every user sees; returns its id. */
    public synchronized int addMessage(String title, String content) {
        int id = messages.size() + 1;
        messages.add(obj("id", id, "title", title, "content", content, "publish_time", now(), "img", ""));
        return id;
    }

    /** Ends the slot's run as the remote device would, with a stop code (0 = stopped by the user). */
    public synchronized void endRun(Slot s, int stopCode, String reason) {
        if (s.hooking) {
            s.spent = now() - s.startedAt;
            s.hooking = false;
            s.gold += (int) s.spent * 10;
            s.elixir += (int) s.spent * 8;
            s.darkElixir += (int) s.spent / 10;
            for (Account a : accounts) if (a.games.contains(s)) a.hookCounts.merge(s.game, 1, Integer::sum);
        }
        s.stopCode = stopCode;
        s.stopReason = reason == null ? "" : reason;
    }

    // ------------------------------------------------------------------ the app service ("/")

    private void appRoutes() {
        on("GET", APP + "version", c -> obj("version", versionName, "version_code", versionCode));
        on("GET", APP + "check_update", c -> obj("apkUrl", base() + "download/app.apk", "newVersion", versionCode,
                "minVersion", 1, "title", "New version " + versionName, "desc", "Fixes and improvements",
                "updateType", 0, "scriptType", 0, "scriptVersion", 1, "scriptTitle", "", "scriptDesc", "",
                "cloudPhoneAddr", ""));
        on("GET", APP + "v2/userinfo", c -> userInfo(c.user()));
        on("GET", APP + "dailyFree", c -> {
            Account a = c.user();
            if (LocalDate.now().equals(a.dailyFreeOn)) throw new Fail(1, "Today's free time is already claimed");
            a.dailyFreeOn = LocalDate.now();
            a.freeSeconds += 3600;
            return null;
        });
        on("GET", APP + "checkin", c -> {
            Account a = c.user();
            if (LocalDate.now().equals(a.checkedInOn)) throw new Fail(1, "Already checked in today");
            a.checkedInOn = LocalDate.now();
            a.daysLeft++;
            return obj("rewards", "1 day");
        });
        on("GET", APP + "rise_user_level", c -> { c.user().userLevel++; return null; });
        on("GET", APP + "vip_discount", c -> {
            Account a = c.user();
            if (!"Vip1".equals(a.vipType) || a.daysLeft <= 0) throw new Fail(1, "No Premium days to convert");
            a.vipType = "Vip2";
            a.daysLeft = Math.max(1, (int) Math.floor(a.daysLeft * 0.4d));
            return obj("discount_days", a.daysLeft);
        });
        on("GET", APP + "invitationCode/check", c -> {
            Account a = accounts.stream().filter(x -> x.invitationCode.equals(c.q("invite_code"))).findFirst()
                    .orElseThrow(() -> new Fail(1, "Invalid invitation code"));
            return obj("give_time", "1 day", "user_name", a.email != null ? a.email : "Guest " + a.uid);
        });
        on("GET", APP + "carousel", c -> {
            c.user();
            JsonArray record = new JsonArray();
            record.add(obj("id", 1, "click_type", 1, "link", "store", "img", img("banner_store")));
            record.add(obj("id", 2, "click_type", 2, "link", "", "img", img("banner_news"), "info_title",
                    "New games every month", "info_body", "More games join the library soon.", "info_img",
                    img("banner_news"), "info_time", String.valueOf(now())));
            record.add(obj("id", 3, "click_type", 1, "link", base() + "guide", "img", img("banner_guide")));
            return obj("record", record);
        });
        on("GET", APP + "billboard", c -> obj("content", "Servers are up.", "publish_time", String.valueOf(now()),
                "count", String.valueOf(messages.size())));
        on("GET", APP + "message", c -> {
            Account a = c.user();
            JsonArray list = new JsonArray();
            int unread = 0;
            for (JsonObject m : messages) {
                boolean read = a.readMessages.contains(m.get("id").getAsInt());
                unread += read ? 0 : 1;
                JsonObject row = m.deepCopy();
                row.addProperty("is_read", read);
                list.add(row);
            }
            return obj("messages", list, "unread_num", unread);
        });
        on("GET", APP + "message_detail", c -> {
            Account a = c.user();
            int id = Integer.parseInt(c.q("id"));
            if (id < 1 || id > messages.size()) throw new Fail(1, "No such notification");
            a.readMessages.add(id);
            return messages.get(id - 1);
        });
        on("GET", APP + "eventPoints/hookCounts", c -> gson.toJsonTree(c.user().hookCounts));
        on("GET", APP + "hook/gain", c -> {
            int hookId = Integer.parseInt(c.q("hook_id"));
            Slot s = c.user().games.stream().filter(x -> x.hookId == hookId).findFirst()
                    .orElseThrow(() -> new Fail(1, "No such run"));
            JsonObject gain = obj("gold", String.valueOf(s.gold), "elixir", String.valueOf(s.elixir),
                    "dark_elixir", String.valueOf(s.darkElixir), "reward", new JsonArray(), "fm", new JsonArray(),
                    "task_list", new JsonArray());
            return obj("game_short_name", s.game, "hook_gain", gain, "hook_id", s.hookId,
                    "hook_time_length", s.spent, "show", s.gold + s.elixir + s.darkElixir > 0);
        });
        on("GET", APP + "ad/limit", c -> obj("limit", 5, "count_down", 0, "is_enabled", false, "time_now", now()));
        on("GET", APP + "ad/lottery", c -> obj("bonus", false, "value", 0, "bonus_key", ""));
        on("GET", APP + "ad/bonusLottery", c -> obj("bonus", false, "value", 0, "bonus_key", c.q("bonus_key")));
        on("POST", APP + "auth/fb/events", c -> null);

        on("GET", APP + "v2/game/support", c -> {
            Account a = c.user();
            JsonArray records = new JsonArray();
            for (String game : catalog.keySet()) {
                JsonObject g = catalog.get(game).deepCopy();
                g.addProperty("is_added", a.games.stream().anyMatch(s -> s.game.equals(game)));
                records.add(g);
            }
            return obj("is_vip", isVip(a), "records", records);
        });
        on("GET", APP + "v2/game/list", c -> {
            Account a = c.user();
            JsonArray records = new JsonArray();
            for (Slot s : a.games) records.add(hookInfo(s));
            return obj("is_vip", isVip(a), "records", records);
        });
        on("GET", APP + "game/status", c -> {
            Account a = c.user();
            JsonArray hooks = new JsonArray();
            for (Slot s : a.games) {
                hooks.add(hookInfo(s));
                if (!s.hooking) s.stopCode = 0; // a stop is reported once
            }
            return obj("user_info", statusUser(a), "hook_info", hooks);
        });
        on("POST", APP + "game/add", c -> { addSlot(c.user(), c.b("game_pkg")); return null; });
        on("POST", APP + "game/add_and_start", c -> {
            Account a = c.user();
            Slot s = a.games.stream().filter(x -> x.pkg.equals(c.b("game_pkg"))).findFirst()
                    .orElseGet(() -> addSlot(a, c.b("game_pkg")));
            startRun(a, s, c.body.get("airtest_setting"));
            return obj("android_instance_id", "instance-" + s.slotId, "coordinator_host", coordinatorHost);
        });
        on("POST", APP + "game/start", c -> {
            Account a = c.user();
            startRun(a, slot(a, c), c.body.get("airtest_setting"));
            return null;
        });
        on("POST", APP + "game/stop", c -> { endRun(slot(c.user(), c), 0, ""); return null; });
        on("POST", APP + "game/stop_script", c -> { endRun(slot(c.user(), c), 0, ""); return null; });
        on("POST", APP + "game/delete", c -> {
            Account a = c.user();
            a.games.remove(slot(a, c));
            return new Msg("Game deleted");
        });
        on("POST", APP + "game/visual", c -> {
            Slot s = slot(c.user(), c);
            return obj("android_instance_id", "instance-" + s.slotId, "coordinator_host", coordinatorHost,
                    "is_hooking", s.hooking);
        });
        on("POST", "/add", c -> {
            shortLinks.add(c.b("link"));
            return obj("link", base() + "s/" + shortLinks.size());
        });
    }

    // ------------------------------------------------------------------ the auth service ("/auth/")

    private void authRoutes() {
        on("POST", AUTH + "login/visitor", c -> {
            String device = c.b("deviceId");
            Account a = accounts.stream().filter(x -> "guest".equals(x.provider) && Objects.equals(x.deviceId, device))
                    .findFirst().orElseGet(() -> newAccount("guest"));
            a.deviceId = device;
            return login(a);
        });
        on("POST", AUTH + "login/password", c -> {
            Account a = accountByEmail(String.valueOf(c.b("userName")));
            if (a == null || !Objects.equals(a.password, c.b("password"))) throw new Fail(1, "Wrong email or password");
            return login(a);
        });
        // The Google ID token string itself becomes the account key, with no signature check. A
        // real Google ID token is a signed JWT that changes on each sign-in while its sub claim
        // stays the same, so here a new token string makes a new account. The same holds for the
        // Facebook access token below.
        on("POST", AUTH + "login/third/google", c -> login(thirdParty("google", c.b("googleIdToken"))));
        on("POST", AUTH + "login/third/fb", c -> login(thirdParty("facebook", c.b("accessToken"))));
        on("GET", AUTH + "send_email", c -> {
            String email = c.q("userName");
            boolean signUp = Boolean.parseBoolean(c.q("checkUser"));
            if (signUp && accountByEmail(email) != null) throw new Fail(1, "This email is already registered");
            if (!signUp && accountByEmail(email) == null) throw new Fail(1, "No account uses this email");
            // No email goes out. The code is zero-padded to six digits (42 gives "000042") and
            // only stored for lastCode and the later checks to read.
            codes.put(email, String.format("%06d", random.nextInt(1000000)));
            return new Msg("Code sent");
        });
        on("GET", AUTH + "activate_email", c -> {
            String email = c.q("email");
            checkCode(email, c.q("activate_code"));
            if (!Boolean.parseBoolean(c.q("not_use"))) {
                codes.remove(email);
                verifiedEmails.add(email);
            }
            return null;
        });
        on("POST", AUTH + "register/pwd", c -> {
            String email = c.b("userName");
            if (accountByEmail(email) != null) throw new Fail(1, "This email is already registered");
            if (!verifiedEmails.remove(email)) throw new Fail(1, "Verify your email first");
            Account a = newAccount("email");
            a.email = email;
            a.password = c.b("password");
            a.deviceId = c.b("deviceId");
            return login(a);
        });
        on("POST", AUTH + "reset/pwd", c -> {
            String email = c.b("userName");
            Account a = accountByEmail(email);
            if (a == null) throw new Fail(1, "No account uses this email");
            checkCode(email, c.b("verificationCode"));
            codes.remove(email);
            a.password = c.b("newPwd");
            return new Msg("Password changed");
        });
    }

    // ------------------------------------------------------------------ the pay service ("/order-server/")

    private void payRoutes() {
        on("GET", PAY + "product/list", c -> obj(
                "platinum", obj("desc", "Platinum: every bot feature", "list", plans("vip2")),
                "premium", obj("desc", "Premium: the main bot features", "list", plans("vip1"))));
        on("GET", PAY + "payment/all", c -> obj("country_list", arr(
                obj("country", "United States", "items", arr(
                        method("Card", "Stripe", "card", "US"), method("PayPal", "PayPal", "paypal", "US"))),
                obj("country", "Brazil", "items", arr(
                        method("Pix", "Payssion", "pix_br", "BR"), method("Boleto", "PayerMax", "boleto_br", "BR"))))));
        on("GET", PAY + "payment/my", c -> obj("country_list", arr(
                obj("country", "United States", "items", arr(method("Wallet", "PayerMax", "wallet_us", "US"))))));
        on("POST", PAY + "promotion/verify", c -> obj("discount", promotion(c.b("code"))));
        on("POST", PAY + "google/createOrder", c -> {
            Order o = order(c, "GooglePay");
            return obj("orderId", o.id, "checkoutURL", checkout(o));
        });
        on("GET", PAY + "google/paySuccess", c -> {
            Order o = orders.get(c.q("order_no"));
            if (o == null && c.q("order_no") == null && c.q("purchase_product_id").contains("_auto_")) {
                // A subscription changed in Play (the upgrade) has no order here: its purchase token stands for one.
                c.body.addProperty("productId", c.q("purchase_product_id"));
                o = order(c, "GooglePay");
            }
            if (o == null) throw new Fail(1, "No such order");
            payOrder(o.id);
            return null;
        });
        on("POST", PAY + "stripe/createOrder", c -> {
            Order o = order(c, "Stripe");
            return obj("order_id", o.id, "session_id", "cs_" + o.id);
        });
        on("POST", PAY + "paypal/create", c -> thirdPartyOrder(order(c, "PayPal")));
        on("POST", PAY + "payssion/create", c -> thirdPartyOrder(order(c, "Payssion")));
        on("POST", PAY + "payermax/create", c -> thirdPartyOrder(order(c, "PayerMax")));
        on("POST", PAY + "subscription/upgrade", c -> {
            Order o = order(c, "Upgrade");
            return obj("orderId", o.id, "checkoutURL", checkout(o));
        });
        on("GET", PAY + "verifySubscription", c -> {
            Account a = c.user();
            long paidSubs = orders.values().stream().filter(o -> o.account == a && o.subscription && o.paid).count();
            return obj("paid", a.subscribed, "firstSub", paidSubs <= 1);
        });
        on("GET", PAY + "subscription/cancel", c -> {
            Account a = c.user();
            if (!a.subscribed) throw new Fail(1, "No subscription to cancel");
            a.subscribed = false;
            return new Msg("Subscription cancelled");
        });
        on("POST", PAY + "pay/record", c -> {
            Account a = c.user();
            List<Order> paid = new ArrayList<>();
            orders.values().stream().filter(o -> o.account == a && o.paid).forEach(o -> paid.add(0, o));
            int size = Math.max(1, c.bi("pageSize", 20)), from = (Math.max(1, c.bi("pageNo", 1)) - 1) * size;
            JsonArray rows = new JsonArray();
            int total = 0;
            for (int i = 0; i < paid.size(); i++) {
                Order o = paid.get(i);
                int days = days(o.productId) * Math.max(1, o.buyNum);
                total += days;
                if (i < from || i >= from + size) continue;
                int level = o.productId.contains("vip2") ? 2 : 1;
                rows.add(obj("amount", o.amount, "amountInStr", String.format("$%.2f", o.amount / 100f),
                        "number", o.buyNum,
                        "payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.paidAt * 1000)),
                        "product", obj("vip_level", level, "name", level == 2 ? "Platinum" : "Premium"),
                        "productId", o.productId, "productType", "MONTH", "time", days));
            }
            return obj("record", obj("record", rows), "time", total);
        });
    }

    // ------------------------------------------------------------------ state helpers

    private Account newAccount(String provider) {
        Account a = new Account();
        a.uid = nextUid++;
        a.provider = provider;
        a.invitationCode = "INV" + a.uid;
        accounts.add(a);
        return a;
    }

    private Account thirdParty(String provider, String id) {
        if (id == null || id.isEmpty()) throw new Fail(1, "Sign-in was not completed");
        Account a = accounts.stream().filter(x -> provider.equals(x.provider) && id.equals(x.thirdPartyId))
                .findFirst().orElseGet(() -> newAccount(provider));
        a.thirdPartyId = id;
        return a;
    }

    private JsonObject login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return obj("token", token, "uid", String.valueOf(a.uid));
    }

    private void checkCode(String email, String code) {
        if (code == null || !code.equals(codes.get(email))) throw new Fail(40003, "Invalid code");
    }

    private static boolean isVip(Account a) { return "Vip1".equals(a.vipType) || "Vip2".equals(a.vipType); }

    private JsonObject userInfo(Account a) {
        String expire = LocalDate.now().plusDays(Math.max(0, a.daysLeft)).toString();
        return obj("uid", a.uid, "user_level", a.userLevel, "vip_type", a.vipType, "is_subscribe", a.subscribed,
                "google_play_limit", false, "invitation_code", a.invitationCode, "days_left", a.daysLeft,
                "seconds_left", String.valueOf(a.daysLeft * 86400L + a.freeSeconds), "expire_time", expire,
                "time_stamp", String.valueOf(now()));
    }

    private JsonObject statusUser(Account a) {
        return obj("user_level", String.valueOf(a.userLevel), "user_exp", "0",
                "vip_days_left", String.valueOf(a.daysLeft), "vip_start_time", LocalDate.now().toString(),
                "vip_end_time", LocalDate.now().plusDays(Math.max(0, a.daysLeft)).toString(),
                "permanent_time", String.valueOf(a.freeSeconds), "temporary_time", "0",
                "total_timer", String.valueOf(a.daysLeft * 86400L + a.freeSeconds), "gift", false);
    }

    private void addGame(String game, String name, boolean options) {
        JsonObject g = obj("game_name", name, "game_name_short", game, "game_pkg", "com.example." + game,
                "icon", img(game), "icon_name", game, "bg_url_a", img(game + "_bg"), "bg_url_b", img(game + "_bg"),
                "short_description", "Plays " + name + " for you", "efficiency", "High", "recently_played", "1.2k",
                "instructions", "", "is_available", true, "free", false, "default_setting", "",
                "channel", arr(obj("channel_name", "Google Play", "pkg", "com.example." + game)));
        JsonObject setting = obj("main_feature",
                group("main_feature", game, "collect", "Collect resources", "upgrade", "Upgrade buildings"));
        if (options) {
            setting.add("select_troops", group("select_troops", game, "troop_a", "Barbarians", "troop_b", "Archers"));
            setting.add("battle_options",
                    group("battle_options", game, "use_spells", "Use spells", "use_heroes", "Use heroes"));
            setting.add("other_options",
                    group("other_options", game, "request_troops", "Request troops", "donate", "Donate troops"));
        }
        g.add("optional_setting", setting);
        catalog.put(game, g);
    }

    /** A group of bot options: pairs of setting key and name; the first one is selected. */
    private JsonObject group(String type, String game, String... keysAndNames) {
        JsonArray items = new JsonArray();
        for (int i = 0; i < keysAndNames.length; i += 2) {
            items.add(obj("setting_key", game + "_" + keysAndNames[i], "name", keysAndNames[i + 1],
                    "desc", keysAndNames[i + 1] + " while you are away", "select", i == 0, "limited_trial", i > 0,
                    "lock_select", false, "icon_colour", img("option"), "icon_grey", img("option_grey")));
        }
        return obj("type", type, "items", items);
    }

    private Slot addSlot(Account a, String pkg) {
        String game = catalog.keySet().stream().filter(k -> catalog.get(k).get("game_pkg").getAsString().equals(pkg))
                .findFirst().orElseThrow(() -> new Fail(1, "This game is not supported"));
        Slot s = new Slot();
        s.slotId = nextSlot++;
        s.game = game;
        s.pkg = pkg;
        a.games.add(s);
        return s;
    }

    private Slot slot(Account a, Call c) {
        int id = c.bi("slot_id", -1);
        return a.games.stream().filter(s -> s.slotId == id).findFirst().orElseThrow(() -> new Fail(1, "No such game"));
    }

    private void startRun(Account a, Slot s, JsonElement settings) {
        if ("Expired".equals(a.vipType)) throw new Fail(10002, "No time left");
        s.hooking = true;
        s.hookId = nextHook++;
        s.startedAt = now();
        s.spent = 0;
        s.stopCode = 0;
        s.stopReason = "";
        s.settings = settings;
    }

    private JsonObject hookInfo(Slot s) {
        JsonObject h = catalog.get(s.game).deepCopy();
        h.remove("is_added");
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("slot_id", s.slotId);
        state.put("hook_id", s.hookId);
        state.put("hooking", s.hooking);
        state.put("is_sign_in", s.signedIn);
        state.put("is_available", s.available);
        state.put("game_status", s.hooking ? "Working" : "Ready");
        state.put("start_time", String.valueOf(s.startedAt));
        state.put("spend_time", s.runTime());
        state.put("stop_code", s.stopCode);
        state.put("stop_reason", s.stopReason);
        state.put("expected_benifit_time", 0);
        state.put("time_type", "");
        state.put("game_info", obj("gold", String.valueOf(s.gold), "elixir", String.valueOf(s.elixir),
                "dark_elixir", String.valueOf(s.darkElixir), "worker", "0", "gain", ""));
        state.forEach((k, v) -> h.add(k, gson.toJsonTree(v)));
        return h;
    }

    /** One level's plans: 1, 30, 90 and 365 days once, the 30-day one also as a monthly subscription. */
    private JsonArray plans(String level) {
        String monthly = "id_product_" + level + "_auto_by_month";
        JsonObject sub = obj("id", monthly, "price", price(monthly), "unit", "month");
        JsonObject none = obj("id", "", "price", 0, "unit", "");
        JsonArray list = new JsonArray();
        for (int days : new int[] {1, 30, 90, 365}) {
            String name = days + (days == 1 ? " day" : " days");
            String once = "id_product_" + level + "_once_" + days;
            list.add(obj("name", name, "desc", (level.equals("vip2") ? "Platinum" : "Premium") + " for " + name,
                    "type", 1, "once", obj("id", once, "price", price(once), "unit", days + "d"),
                    "subscription", days == 30 ? sub : none));
        }
        return list;
    }

    private JsonObject method(String name, String channel, String pmId, String country) {
        return obj("name", name, "channel", channel, "pm_id", pmId, "country", country, "icon", img(pmId),
                "order_type", "once", "text1", name, "text2", "");
    }

    /** Price of a product id of product/list in cents. */
    private static int price(String productId) {
        Map<String, Integer> p = Map.of("vip1_once_1", 99, "vip1_once_30", 999, "vip1_once_90", 2499,
                "vip1_once_365", 7999, "vip1_auto_by_month", 899, "vip2_once_1", 199, "vip2_once_30", 1999,
                "vip2_once_90", 4999, "vip2_once_365", 15999, "vip2_auto_by_month", 1799);
        Integer cents = productId == null ? null : p.get(productId.replace("id_product_", ""));
        if (cents == null) throw new Fail(1, "Unknown product");
        return cents;
    }

    private static int days(String productId) {
        if (!productId.contains("_once_")) return 30;
        return Integer.parseInt(productId.substring(productId.lastIndexOf('_') + 1));
    }

    private float promotion(String code) {
        Float f = code == null ? null : promotions.get(code.trim());
        if (f == null) throw new Fail(1, "Invalid promotion code");
        return f;
    }

    private Order order(Call c, String channel) {
        Order o = new Order();
        o.account = c.user();
        o.productId = c.b("productId");
        o.amount = price(o.productId);
        String promo = c.b("promotion_code");
        if (promo != null && !promo.trim().isEmpty()) o.amount = Math.round(o.amount * promotion(promo));
        o.id = "order" + nextOrder++;
        o.channel = channel;
        o.buyNum = Math.max(1, c.bi("buyNum", 1));
        o.subscription = o.productId.contains("auto") || Boolean.parseBoolean(c.b("onSubscription"));
        o.createdAt = now();
        orders.put(o.id, o);
        return o;
    }

    private String checkout(Order o) { return base() + "checkout/" + o.id; }

    private JsonObject thirdPartyOrder(Order o) {
        return obj("orderId", o.id, "paypalOrderId", "PAY-" + o.id, "checkoutURL", checkout(o),
                "thirdPartyReply", "{}");
    }

    // ------------------------------------------------------------------ HTTP

    private void on(String method, String path, Route route) { routes.put(method + " " + path, route); }

    /** What a route sees: the request, its JSON body and the user its token names. */
    private final class Call {
        final Request req;
        final JsonObject body;

        Call(Request req) { this.req = req; this.body = req.json(); }

        String q(String key) { return req.query.get(key); }

        String b(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int bi(String key, int missing) {
            String v = b(key);
            return v == null ? missing : (int) Double.parseDouble(v);
        }

        Account user() {
            Account a = tokens.get(req.header("token"));
            if (a == null) throw new Fail(10001, "Please sign in again");
            return a;
        }
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Request req = new Request(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()),
                    new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k, v.isEmpty() ? "" : v.get(0)));
            requests.add(req);
            Route route = routes.get(req.method + " " + path);
            ArrayDeque<Fail> queue = forced.get(path);
            Fail fail = queue == null ? null : queue.poll();
            if (route == null) {
                int status = fail == null ? 0 : fail.code >= 400 && fail.code < 600 ? fail.code : 500;
                page(ex, req, status);
                return;
            }
            JsonObject answer;
            if (fail != null) {
                answer = envelope(fail.code, fail.getMessage(), null);
            } else {
                try {
                    Object data = route.answer(new Call(req));
                    answer = data instanceof Msg ? envelope(0, ((Msg) data).text, null)
                            : envelope(0, "success", gson.toJsonTree(data));
                } catch (Fail f) {
                    answer = envelope(f.code, f.getMessage(), null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Paths that are not API calls: download, images, short links, checkout pages. */
    private void page(HttpExchange ex, Request req, int status) throws IOException {
        String p = req.path;
        if (status != 0) {
            send(ex, status, "text/plain", ("forced " + status).getBytes(StandardCharsets.UTF_8));
        } else if (p.equals("/download/app.apk")) {
            send(ex, 200, "application/vnd.android.package-archive", updateFile);
        } else if (p.startsWith("/img/")) {
            send(ex, 200, "image/png", Base64.getDecoder().decode( // a 1x1 PNG
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        } else if (p.matches("/s/\\d+") && Integer.parseInt(p.substring(3)) <= shortLinks.size()) {
            ex.getResponseHeaders().add("Location", shortLinks.get(Integer.parseInt(p.substring(3)) - 1));
            send(ex, 302, "text/plain", new byte[0]);
        } else if (p.startsWith("/checkout/") || p.equals("/cdn/website/stripe_checkout.html")) {
            String id = p.startsWith("/checkout/") ? p.substring("/checkout/".length())
                    : req.query.getOrDefault("session_id", "").replace("cs_", "");
            boolean pay = id.endsWith("/pay");
            Order o = orders.get(pay ? id.substring(0, id.length() - 4) : id);
            // Following the page's Pay link is enough to mark the order paid and grant its days.
            // No payment details are asked for, unlike a real checkout, which takes payment before
            // confirming.
            if (o != null && pay) payOrder(o.id);
            String html = o == null ? "<html><body><h1>No such order</h1></body></html>"
                    : "<html><body><h1>Checkout " + o.id + "</h1><p>" + o.productId + ": $" + o.amount / 100f + "</p>"
                    + (o.paid ? "<p>Paid</p>" : "<a href=\"/checkout/" + o.id + "/pay\">Pay</a>") + "</body></html>";
            send(ex, o == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", ("no route " + req.method + " " + p).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private String img(String name) { return base() + "img/" + name + ".png"; }

    private static String slash(String path) { return path.startsWith("/") ? path : "/" + path; }

    private static long now() { return System.currentTimeMillis() / 1000; }
}
