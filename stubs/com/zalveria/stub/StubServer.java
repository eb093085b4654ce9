/*
 * Stand-in for the app's own server, for running the app and its tests on this machine.
 *
 * It speaks the app's v2 websocket protocol on 127.0.0.1 only: text JSON frames, each a flat object
 * with "eventName"; requests carry "responseId" and are answered with it and "code". Market data
 * comes from the sample data file (stubs/market-data.json, see Market); each user's watchlists,
 * settings, layouts, alerts and instrument notes are kept in memory, keyed by the request's token.
 * Every user is a free user with no purchases. Only a test's own call to grantPurchase changes that.
 *
 * Run: java -cp <classpath> com.zalveria.stub.StubServer <port> [data file]
 * In tests: new StubServer().start(0), then getPort(), and stop().
 */
package com.zalveria.stub;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class StubServer {
    static final String FREE = "free", PRO = "pro", ENABLED = "enabled", ALERT_LIMIT_EXCEEDED = "ALERT_LIMIT_EXCEEDED";
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private static final class User {
        final long created = System.currentTimeMillis();
        long lastActive;
        List<Object> status = new ArrayList<>(List.of(FREE));
        final List<Object> purchases = new ArrayList<>();
        Object watchlists, settings, layouts;
        final Map<String, Map<String, Object>> alerts = new LinkedHashMap<>();
        final Map<String, Object> notes = new HashMap<>();
    }

    private static final class Conn {
        String token;
        final Map<String, String> subs = new LinkedHashMap<>();
    }

    private final Map<String, Object> data;
    private final Map<String, User> users = new HashMap<>();
    private final Map<WebSocket, Conn> conns = new HashMap<>();
    private Market market;
    private ScheduledExecutorService exec;
    private WebSocketServer ws;

    public StubServer() {
        this(Path.of("stubs", "market-data.json"));
    }

    public StubServer(Path dataFile) {
        try {
            data = obj(norm(JSON.fromJson(Files.readString(dataFile))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = args.length > 1 ? new StubServer(Path.of(args[1])) : new StubServer();
        s.start(Integer.parseInt(args[0]));
        System.out.println("StubServer listening on ws://127.0.0.1:" + s.getPort() + "/v2.0");
        Thread.currentThread().join();
    }

    /** Listens on 127.0.0.1:port (0: any free port) and returns once it accepts connections. */
    public synchronized void start(int port) throws InterruptedException {
        market = new Market(data, System.currentTimeMillis());
        exec = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        CountDownLatch started = new CountDownLatch(1);
        Exception[] failure = {null};
        ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            public void onStart() { started.countDown(); }
            public void onOpen(WebSocket c, ClientHandshake h) { exec.execute(() -> conns.put(c, new Conn())); }
            public void onClose(WebSocket c, int code, String reason, boolean remote) { exec.execute(() -> conns.remove(c)); }
            public void onMessage(WebSocket c, String text) { exec.execute(() -> handle(c, text)); }
            public void onError(WebSocket c, Exception e) {
                if (c == null) failure[0] = e;
                if (c == null) started.countDown();
                System.out.println("StubServer: " + e);
            }
        };
        ws.setReuseAddr(true);
        ws.setDaemon(true);
        ws.start();
        if (!started.await(10, TimeUnit.SECONDS) || failure[0] != null)
            throw new IllegalStateException("StubServer did not start on port " + port, failure[0]);
        exec.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    public synchronized void stop() throws InterruptedException {
        if (ws != null) ws.stop(1000);
        if (exec != null) exec.shutdownNow();
        if (exec != null) exec.awaitTermination(1, TimeUnit.SECONDS);
        ws = null;
        conns.clear();
    }

    public int getPort() {
        return ws.getPort();
    }

    /** Test-only: makes the user with this token a paid user and tells its open connections (authUpdate). */
    public void grantPurchase(String token, String productId, long expiresAtMillis) throws Exception {
        exec.submit(() -> {
            User u = user(token);
            u.status = new ArrayList<>(List.of(PRO));
            u.purchases.add(map("id", productId, "bp", "google", "pt", "subs", "pd", System.currentTimeMillis(), "ed", expiresAtMillis));
            Map<String, Object> update = map("eventName", "authUpdate", "st", u.status, "ps", u.purchases, "ip", List.of(), "ls", limits(u));
            conns.forEach((c, conn) -> { if (token.equals(conn.token)) send(c, update); });
        }).get();
    }

    private void handle(WebSocket c, String text) {
        Map<String, Object> req;
        try {
            req = obj(norm(JSON.fromJson(text)));
        } catch (IOException | RuntimeException e) {
            send(c, map("eventName", "err", "code", "BAD_REQUEST", "message", String.valueOf(e.getMessage())));
            return;
        }
        Conn conn = conns.computeIfAbsent(c, k -> new Conn());
        Map<String, Object> res;
        try {
            res = answer(c, conn, req);
        } catch (RuntimeException e) {
            res = err(req, "err", "BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        if (res != null) send(c, res);
    }

    private Map<String, Object> answer(WebSocket c, Conn conn, Map<String, Object> q) {
        String ev = str(q.get("eventName"));
        User u = user(q.get("token") != null ? str(q.get("token")) : conn.token);
        long now = System.currentTimeMillis();
        switch (String.valueOf(ev)) {
            case "setClientInfoReq": return ok("setClientInfoRes", q);
            case "authReq": return auth(conn, q);
            case "tReq": return ok("tRes", q, "time", now);
            case "get_exchanges_req": return ok("get_exchanges_res", q, "exs", data.get("exchanges"));
            case "search_inst_req": return search(q, now);
            case "list_popular_pairs_req": return popular(q, now);
            case "inst_snap_req": return withInst(q, "inst_snap_res", in -> List.of("i", market.dto(in, now)));
            case "getBarsReq": return bars(q);
            case "orb_req": return withInst(q, "orb_res", in -> List.of("ex", in.ex, "sym", in.sym, "t", now, "ob", market.orderBook(in, now)));
            case "trd_req": return withInst(q, "trd_res", in -> List.of("ex", in.ex, "sym", in.sym, "t", now, "trds", new ArrayList<>(in.trades)));
            case "multi_subs": return subscribe(c, conn, q);
            case "multi_unsubs": list(q.get("cids")).forEach(conn.subs::remove); return null;
            case "getWlstReq": return ok("getWlstRes", q, "data", u.watchlists != null ? u.watchlists : map("v", 1L, "ws", List.of()));
            case "setWlstReq": u.watchlists = q.get("data"); return ok("setWlstRes", q);
            case "getStngsReq": return ok("getStngsRes", q, "data", u.settings != null ? u.settings : map("v", 1L));
            case "setStngsReq": u.settings = q.get("data"); return ok("setStngsRes", q);
            case "getLtsReq": return ok("getLtsRes", q, "data", u.layouts != null ? u.layouts : map("v", 1L, "ls", List.of()));
            case "setLtsReq": u.layouts = q.get("data"); return ok("setLtsRes", q);
            case "getDefLtReq": return ok("getDefLtRes", q, "data", data.get("defaultLayout"));
            case "crtAlReq": return createAlert(u, q, now);
            case "updAlReq": return updateAlert(u, q);
            case "getAllAlertsReq": return ok("getAllAlertsRes", q, "data", map("regularAlerts", new ArrayList<>(u.alerts.values()), "complexAlerts", List.of()));
            case "delAlsReq": list(q.get("als")).forEach(u.alerts::remove); return ok("delAlsRes", q);
            case "delAlsByStReq": u.alerts.values().removeIf(a -> hasStatus(a, list(q.get("st")))); return ok("delAlsByStRes", q);
            case "updAlsStReq": return alertsStatus(u, q);
            case "getInstrDatReq": return ok("getInstrDatRes", q, "data", u.notes.getOrDefault(key(q.get("id")), map("v", 1L, "id", q.get("id"))));
            case "setInstrDatBtchReq": list(q.get("data")).forEach(d -> u.notes.put(key(obj(d).get("id")), d)); return ok("setInstrDatBtchRes", q);
            case "getCredReq": return ok("getCredRes", q, "creds", List.of());
            case "getPortfolioReq": return ok("getPortfolioRes", q, "data", map());
            case "getProdReq": return ok("getProdRes", q, "productGroups", List.of());
            case "getUserLimitsReq": return ok("getUserLimitsRes", q, "limits", data.get("limits"));
            case "getNotificationTopicsReq": return ok("getNotificationTopicsRes", q, "data", map("enabled", false, "topics", List.of()));
            default: return err(q, "err", "NOT_SUPPORTED", "The stand-in server does not handle " + ev);
        }
    }

    private Map<String, Object> auth(Conn conn, Map<String, Object> q) {
        conn.token = str(q.get("token"));
        User u = user(conn.token);
        Long lastActive = u.lastActive == 0 ? null : u.lastActive;
        u.lastActive = System.currentTimeMillis();
        return ok("authRes", q, "st", u.status, "twoFA", false, "ps", u.purchases, "ls", limits(u),
                "pr", map(), "cr", u.created, "la", lastActive);
    }

    private Object limits(User u) {
        return obj(data.get("limits")).get(u.status.contains(PRO) ? PRO : FREE);
    }

    private Map<String, Object> search(Map<String, Object> q, long now) {
        String ex = str(q.get("ex")), p = q.get("ptrn") == null ? "" : str(q.get("ptrn")).toLowerCase(Locale.ROOT);
        List<Market.Inst> found = new ArrayList<>();
        for (Market.Inst in : market.insts.values()) {
            Map<String, Object> m = in.meta, cur = obj(data.get("currencies"));
            String text = String.join(" ", in.ex, in.sym, m.get("fc") + "/" + m.get("sc"), str(cur.get(m.get("fc"))), str(cur.get(m.get("sc"))));
            if ((ex == null || ex.equals(in.ex)) && text.toLowerCase(Locale.ROOT).contains(p)) found.add(in);
        }
        int first = q.get("frst") == null ? 0 : (int) num(q.get("frst")), size = q.get("sz") == null ? 50 : (int) num(q.get("sz"));
        List<Object> page = new ArrayList<>();
        Map<String, Object> curs = new LinkedHashMap<>();
        for (Market.Inst in : found.subList(Math.min(first, found.size()), Math.min(first + size, found.size()))) {
            Map<String, Object> dto = market.dto(in, now);
            page.add(dto);
            curs.put(str(dto.get("fc")), dto.get("fcn"));
            curs.put(str(dto.get("sc")), dto.get("scn"));
        }
        return ok("search_inst_res", q, "frst", (long) first, "tot", (long) found.size(), "sz", (long) page.size(), "cur", curs, "is", page);
    }

    private Map<String, Object> popular(Map<String, Object> q, long now) {
        Map<String, Double> volume = new LinkedHashMap<>();
        for (Market.Inst in : market.insts.values())
            volume.merge(in.meta.get("fc") + "/" + in.meta.get("sc"), market.stats(in, now - Market.DAY)[3] * in.px, Double::sum);
        List<String> pairs = new ArrayList<>(volume.keySet());
        pairs.sort((a, b) -> Double.compare(volume.get(b), volume.get(a)));
        int n = q.get("sz") == null ? pairs.size() : Math.min(pairs.size(), (int) num(q.get("sz")));
        return ok("list_popular_pairs_res", q, "res", pairs.subList(0, n));
    }

    private Map<String, Object> withInst(Map<String, Object> q, String name, java.util.function.Function<Market.Inst, List<Object>> f) {
        Market.Inst in = market.get(q.get("ex"), q.get("sym"));
        return in == null ? err(q, name, "NOT_FOUND", "Unknown instrument " + q.get("ex") + " " + q.get("sym"))
                : ok(name, q, f.apply(in).toArray());
    }

    private Map<String, Object> bars(Map<String, Object> q) {
        String tf = q.get("tf") == null ? "h1" : str(q.get("tf"));
        int n = q.get("n") == null ? 300 : (int) num(q.get("n"));
        Long before = q.get("bf") == null ? null : (long) num(q.get("bf"));
        return withInst(q, "getBarsRes", in -> {
            List<Map<String, Object>> b = market.bars(in, tf, str(q.get("t")), n, before);
            return List.of("n", (long) b.size(), "b", b);
        });
    }

    private Map<String, Object> subscribe(WebSocket c, Conn conn, Map<String, Object> q) {
        obj(q.get("subs")).forEach((cid, key) -> {
            conn.subs.put(cid, str(key));
            Map<String, Object> p = push(cid, str(key), true);
            if (p != null) send(c, p);
        });
        return null;
    }

    private void tick() {
        long now = System.currentTimeMillis();
        market.tick(now);
        conns.forEach((c, conn) -> conn.subs.forEach((cid, key) -> {
            Map<String, Object> p = push(cid, key, false);
            if (p != null && c.isOpen()) send(c, p);
        }));
    }

    /** The push for a subscription key: ohlcv|bidask|orb|trds|brs|ind.<exchange>.<symbol>[.<barType>.<timeframe>][?params]. */
    private Map<String, Object> push(String cid, String key, boolean first) {
        String[] k = key.split("\\?")[0].split("\\.");
        Market.Inst in = k.length < 3 ? null : market.get(k[1], k[2]);
        if (in == null) return null;
        long now = System.currentTimeMillis();
        switch (k[0]) {
            case "ohlcv": {
                double[] d = market.stats(in, now - Market.DAY);
                Map<String, Object> changes = new LinkedHashMap<>();
                for (String w : List.of("h1", "d1", "w1", "d30")) {
                    double[] s = market.stats(in, now - (w.equals("d30") ? 30 * Market.DAY : Market.tfMillis(w)));
                    changes.put(w, map("open", s[0], "high", s[1], "low", s[2], "volume", Market.r(s[3], 5)));
                }
                return map("eventName", "ohlcv", "cid", cid, "px", in.px, "o", d[0], "h", d[1], "l", d[2], "v", Market.r(d[3], 5), "t", now, "changes", changes);
            }
            case "bidask":
                return map("eventName", "bidask", "cid", cid, "ex", in.ex, "sym", in.sym, "b", market.book(in, "bids").get(0).get("px"),
                        "a", market.book(in, "asks").get(0).get("px"), "t", now);
            case "orb":
                return map("eventName", "orb", "cid", cid, "ex", in.ex, "sym", in.sym, "t", now, "ob", market.orderBook(in, now));
            case "trds":
                return first ? map("eventName", "trds", "cid", cid, "t", now, "trds", new ArrayList<>(in.trades))
                        : map("eventName", "trds", "cid", cid, "t", now, "at", List.of(in.trades.getFirst()));
            case "brs": case "ind":
                return k.length < 5 ? null : map("eventName", "brs", "cid", cid, "b", market.bars(in, k[4], k[3], 2, null));
            default:
                return null;
        }
    }

    private Map<String, Object> createAlert(User u, Map<String, Object> q, long now) {
        Map<String, Object> al = new LinkedHashMap<>(obj(q.get("al")));
        al.putIfAbsent("id", UUID.randomUUID().toString());
        al.putIfAbsent("st", ENABLED);
        al.put("ts", now);
        if (hasStatus(al, List.of(ENABLED)) && overLimit(u, 1))
            return err(q, "crtAlRes", ALERT_LIMIT_EXCEEDED, "Active alert limit reached");
        u.alerts.put(str(al.get("id")), al);
        return ok("crtAlRes", q, "al", al);
    }

    private Map<String, Object> updateAlert(User u, Map<String, Object> q) {
        Map<String, Object> al = obj(q.get("al")), old = u.alerts.get(str(al.get("id")));
        if (old == null) return err(q, "updAlRes", "NOT_FOUND", "Unknown alert " + al.get("id"));
        if (hasStatus(al, List.of(ENABLED)) && !hasStatus(old, List.of(ENABLED)) && overLimit(u, 1))
            return err(q, "updAlRes", ALERT_LIMIT_EXCEEDED, "Active alert limit reached");
        old.putAll(al);
        return ok("updAlRes", q, "al", old);
    }

    private Map<String, Object> alertsStatus(User u, Map<String, Object> q) {
        List<Map<String, Object>> hit = new ArrayList<>();
        for (Object id : list(q.get("als"))) if (u.alerts.containsKey(str(id))) hit.add(u.alerts.get(str(id)));
        long enabling = hit.stream().filter(a -> !hasStatus(a, List.of(ENABLED))).count();
        if (hasStatus(map("st", q.get("to")), List.of(ENABLED)) && overLimit(u, enabling))
            return err(q, "updAlsStRes", ALERT_LIMIT_EXCEEDED, "Active alert limit reached");
        hit.forEach(a -> a.put("st", q.get("to")));
        return ok("updAlsStRes", q);
    }

    private boolean overLimit(User u, long adding) {
        long active = u.alerts.values().stream().filter(a -> hasStatus(a, List.of(ENABLED))).count();
        return adding > 0 && active + adding > num(obj(limits(u)).get("al"));
    }

    private static boolean hasStatus(Map<String, Object> alert, List<Object> statuses) {
        return statuses.stream().anyMatch(s -> String.valueOf(s).equalsIgnoreCase(String.valueOf(alert.get("st"))));
    }

    private User user(String token) {
        return users.computeIfAbsent(token == null ? "" : token, t -> new User());
    }

    private static String key(Object instrumentId) {
        Map<String, Object> id = obj(instrumentId);
        return id.get("ex") + "." + id.get("sym");
    }

    private static Map<String, Object> ok(String name, Map<String, Object> q, Object... kv) {
        Map<String, Object> m = map("eventName", name, "responseId", q.get("responseId"), "code", "OK");
        m.putAll(map(kv));
        return m;
    }

    private static Map<String, Object> err(Map<String, Object> q, String name, String code, String message) {
        return map("eventName", name, "responseId", q.get("responseId"), "code", code, "message", message);
    }

    private static void send(WebSocket c, Map<String, Object> m) {
        if (c.isOpen()) c.send(JSON.toJson(m));
    }

    /** Whole numbers read as Long, so ids, times and counts go back out without a decimal point. */
    @SuppressWarnings("unchecked")
    private static Object norm(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && Math.abs((Double) o) < 1e15) return ((Double) o).longValue();
        if (o instanceof Map) ((Map<Object, Object>) o).replaceAll((k, v) -> norm(v));
        if (o instanceof List) ((List<Object>) o).replaceAll(StubServer::norm);
        return o;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return o == null ? Map.of() : (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o == null ? List.of() : (List<Object>) o;
    }

    static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }
}
