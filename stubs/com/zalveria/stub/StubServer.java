/*
 * Stand-in for the app's own server, for running the app and its tests on this machine.
 *
 * It speaks the app's v2 websocket protocol on 127.0.0.1 only: text JSON frames, each a flat object
 * with "eventName"; requests carry "responseId" and are answered with it and "code". Market data
 * comes from the sample data file (stubs/market-data.json, see Market; also balances, products,
 * promo events and the paywall experiment, indicator descriptions); each user's watchlists, settings, layouts, alerts,
 * instrument notes, exchange accounts, orders and trades, referral and promo state are kept in
 * memory, keyed by the request's token (a JWT-shaped token by its user_id). Every user is a free
 * user with no purchases and receipts are never valid. Only a test's own call to grantPurchase
 * changes that.
 *
 * Run: java -cp <classpath> com.zalveria.stub.StubServer <port> [data file]
 * In tests: new StubServer().start(0), then getPort(), and stop(). The app connects to it when the
 * system property zalveria.socket.url is ws://127.0.0.1:<port>/v2.0 (ModelEffectFunction).
 * startHttp(0) also serves the market data REST endpoint that the home-screen widgets read
 * (GET /h2.0/ticker/<exchange>__<symbol>, the live ticker of the same market data) on 127.0.0.1;
 * the app reads it when the system property zalveria.marketdata.url is http://127.0.0.1:<httpPort>.
 * With twoFactor set to the sign-in stand-in, authReq of an account with two-factor on is refused
 * with CONFIRM_2FA_REQUIRED unless its totpToken is one that stand-in gave the account.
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
        final Map<String, Map<String, Object>> advAlerts = new LinkedHashMap<>();
        final java.util.Set<String> claimedPromoEvents = new java.util.HashSet<>();
        /** The days (yyyy-MM-dd, UTC) on which the user signed in. */
        final java.util.Set<String> activeDays = new java.util.TreeSet<>();
        final Map<String, Object> features = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
        final Map<Long, Map<String, Object>> orders = new LinkedHashMap<>();
        /** Open positions of derivatives instruments, by id; the leverage set per account and instrument. */
        final Map<Long, Map<String, Object>> positions = new LinkedHashMap<>();
        final Map<String, Object> leverage = new HashMap<>();
        /** The margin mode ("cross" or "isolated") set per account and instrument. */
        final Map<String, Object> marginModes = new HashMap<>();
        final List<Map<String, Object>> trades = new ArrayList<>();
        final Map<String, Object> formValues = new HashMap<>();
        String referralCode, referredBy, regId, targetAsset = "USD";
        Object topics;
    }

    private static final class Conn {
        String token, deviceId;
        final Map<String, String> subs = new LinkedHashMap<>();
        /** The order book last pushed for each "orb" subscription, by cid: the next push sends only what changed. */
        final Map<String, Map<String, Object>> books = new HashMap<>();
        /** Balance subscriptions: cid -> account id. */
        final Map<String, String> balanceSubs = new LinkedHashMap<>();
        /** Wallet transactions subscriptions: cid -> channel (credentialID, coin, limit). */
        final Map<String, Map<String, Object>> walletTxSubs = new LinkedHashMap<>();
        final Map<String, User> walletTxUsers = new HashMap<>();
        /** Open orders, positions and trades subscriptions: cid -> channel (credentialID, exchange, symbol). */
        final Map<String, Map<String, Object>> orderSubs = new LinkedHashMap<>(), positionSubs = new LinkedHashMap<>(), tradeSubs = new LinkedHashMap<>();
    }

    private final Map<String, Object> data;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, List<Map<String, String>>> pushes = new HashMap<>();
    /** The user tokens that authReq brought, in order. */
    public final List<String> authTokens = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The eventName of each request, in the order they were answered. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The TOTP tokens that authReq brought (null for none), in order. */
    public final List<String> authTotpTokens = java.util.Collections.synchronizedList(new ArrayList<>());
    /** The sign-in stand-in that knows each account's two-factor state; null: two-factor is off for all. */
    public volatile StubAuthServer twoFactor;
    private final Map<WebSocket, Conn> conns = new HashMap<>();
    private Market market;
    private long nextOrderId = 1;
    private volatile long minimumBuild;
    private ScheduledExecutorService exec;
    private WebSocketServer ws;
    private com.sun.net.httpserver.HttpServer http;

    public StubServer() {
        this(Path.of("stubs", "market-data.json"));
    }

    public StubServer(Path dataFile) {
        try {
            data = obj(norm(JSON.fromJson(Files.readString(dataFile))));
            minimumBuild = data.get("minBuild") == null ? 0 : (long) num(data.get("minBuild"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = args.length > 1 ? new StubServer(Path.of(args[1])) : new StubServer();
        s.start(Integer.parseInt(args[0]));
        System.out.println("StubServer listening on ws://127.0.0.1:" + s.getPort() + "/v2.0");
        s.startHttp(0);
        System.out.println("StubServer ticker endpoint on http://127.0.0.1:" + s.getHttpPort());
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

    /** Serves the ticker endpoint on 127.0.0.1:port (0: any free port); call after start. */
    public synchronized void startHttp(int port) throws IOException {
        http = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/h2.0/ticker/", ex -> {
            String[] id = ex.getRequestURI().getPath().substring("/h2.0/ticker/".length()).split("__", 2);
            byte[] out = new byte[0];
            try {
                // read on the server's thread, where the live prices move
                Map<String, Object> t = exec.submit(() -> {
                    Market.Inst in = id.length < 2 ? null : market.get(id[0], id[1]);
                    if (in == null) return null;
                    Map<String, Object> d = market.dto(in, System.currentTimeMillis());
                    return map("px", d.get("px"), "h", d.get("h"), "l", d.get("l"), "o", d.get("o"), "v", d.get("v"), "b", d.get("bb"), "a", d.get("ba"));
                }).get();
                if (t != null) out = JSON.toJson(t).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            } catch (Exception e) {
                System.out.println("StubServer: " + e);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(out.length > 0 ? 200 : 404, out.length > 0 ? out.length : -1);
            if (out.length > 0) ex.getResponseBody().write(out);
            ex.close();
        });
        http.start();
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public synchronized void stop() throws InterruptedException {
        if (http != null) http.stop(0);
        http = null;
        try {
            if (ws != null) ws.stop(1000);
        } catch (java.nio.channels.ClosedSelectorException e) {
            // the server's selector thread had already ended and closed it: nothing left to stop
        }
        if (exec != null) exec.shutdownNow();
        if (exec != null) exec.awaitTermination(1, TimeUnit.SECONDS);
        ws = null;
        conns.clear();
    }

    /** The push token (regIdInfoReq's regId) the user of this ID token last registered (for a test's checks of the server's side). */
    public String regId(String idToken) throws Exception {
        return exec.submit(() -> user(idToken).regId).get();
    }

    public int getPort() {
        return ws.getPort();
    }

    /** Clients whose build ("bld" of the client info) is older than this are refused (UNSUPPORTED_BUILD). */
    public void setMinimumBuild(long build) {
        minimumBuild = build;
    }

    /** Test-only: makes the user with this token a paid user and tells its open connections (authUpdate). */
    public void grantPurchase(String token, String productId, long expiresAtMillis) throws Exception {
        exec.submit(() -> {
            User u = user(token);
            u.status = new ArrayList<>(List.of(PRO));
            u.purchases.add(map("id", productId, "bp", "google", "pt", "subs", "pd", System.currentTimeMillis(), "ed", expiresAtMillis));
            Map<String, Object> update = map("eventName", "authUpdate", "st", u.status, "ps", u.purchases, "ip", List.of(), "ls", limits(u));
            conns.forEach((c, conn) -> { if (userKey(token).equals(userKey(conn.token))) send(c, update); });
        }).get();
    }

    /** The sign requests sent to clients, by responseId, each completed with the client's signRes. */
    private final Map<String, java.util.concurrent.CompletableFuture<Map<String, Object>>> signRequests = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Asks the device's open connections (by the dId of its client info) to sign a transaction
     * (signReq, whose data holds chain, expiresIn, title, attributes, simulationSucceeded, publicKeys
     * and the base64 transactionBody) and returns the signRes the client answers with.
     */
    public java.util.concurrent.CompletableFuture<Map<String, Object>> requestSignature(String deviceId, Map<String, Object> data) {
        String id = UUID.randomUUID().toString();
        java.util.concurrent.CompletableFuture<Map<String, Object>> reply = new java.util.concurrent.CompletableFuture<>();
        signRequests.put(id, reply);
        exec.execute(() -> conns.forEach((c, conn) -> { if (deviceId.equals(conn.deviceId)) send(c, map("eventName", "signReq", "responseId", id, "data", data)); }));
        return reply;
    }

    /** The self-custody wallets' on-chain holdings: "CHAIN:address" -> symbol -> amount (the native coin first). */
    private final Map<String, Map<String, Double>> chainHoldings = new HashMap<>();
    private static final Map<String, String> NATIVE_COINS = Map.of("SOLANA", "SOL");
    /** The highest leverage a derivatives instrument takes. */
    private static final int MAX_LEVERAGE = 100;
    /** The longest client order id an order takes. */
    private static final int MAX_CLIENT_ID = 36;

    /** Adds [amount] of [symbol] to an address on a chain, as a deposit from outside would. */
    public void depositToAddress(String chain, String address, String symbol, double amount) throws Exception {
        exec.submit(() -> {
            chainHoldings.computeIfAbsent(chain + ":" + address, k -> new LinkedHashMap<>()).merge(symbol, amount, Double::sum);
            record(chain, address, UUID.randomUUID().toString().replace("-", ""), "RECEIVE", symbol, amount, null, address);
        }).get();
    }

    /** Each address's transactions on its chain, newest first: "CHAIN:address" -> transactions. */
    private final Map<String, List<Map<String, Object>>> chainHistory = new HashMap<>();

    private void record(String chain, String address, String id, String type, String asset, double amount, String from, String to) {
        boolean send = type.equals("SEND");
        chainHistory.computeIfAbsent(chain + ":" + address, k -> new ArrayList<>()).add(0, map("id", id,
                "title", (send ? "Sent " : "Received ") + asset, "description", null, "type", type, "timestamp", System.currentTimeMillis(),
                "status", "SUCCESS", "transfers", List.of(map("asset", asset, "amount", send ? -amount : amount, "from", from, "to", to, "type", send ? "SEND" : "GET"))));
        // the subscribers of a wallet account at this address get its transactions again
        conns.forEach((c, conn) -> conn.walletTxSubs.forEach((cid, ch) -> {
            User u = conn.walletTxUsers.get(cid);
            Map<String, Object> a = u.accounts.get(str(ch.get("credentialID")));
            if (a != null && chain.equals(a.get("ex")) && address.equals(obj(a.get("keys")).get("publicKey"))) pushTransactions(c, u, cid, ch);
        }));
    }

    /** A page of the wallet account's transactions, newest first: those with the coin if one is given, older than "before", at most "limit"; null for no wallet account. */
    private Map<String, Object> transactionsPage(User u, Map<String, Object> q) {
        Map<String, Object> account = u.accounts.get(str(q.get("credentialID")));
        if (account == null || !NATIVE_COINS.containsKey(str(account.get("ex")))) return null;
        String coin = str(q.get("coin")), before = str(q.get("before"));
        int limit = q.get("limit") != null ? (int) num(q.get("limit")) : 50;
        List<Object> page = new ArrayList<>();
        boolean older = before == null;
        for (Map<String, Object> t : chainHistory.getOrDefault(account.get("ex") + ":" + obj(account.get("keys")).get("publicKey"), List.of())) {
            if (!older) { older = t.get("id").equals(before); continue; }
            if (page.size() >= limit) break;
            if (coin == null || list(t.get("transfers")).stream().anyMatch(tr -> coin.equals(obj(tr).get("asset")))) page.add(t);
        }
        return map("transactions", page);
    }

    private void pushTransactions(WebSocket c, User u, String cid, Map<String, Object> channel) {
        Map<String, Object> page = transactionsPage(u, channel);
        send(c, page != null ? map("eventName", "subWalletTransactionsEvt", "clientID", cid, "code", "OK", "data", page)
                : map("eventName", "subWalletTransactionsEvt", "clientID", cid, "code", "NOT_FOUND", "message", "No wallet account " + channel.get("credentialID")));
    }

    /** Each public key's native coin and token balances on the chain, with their value in US dollars where a price is known. */
    private Map<String, Object> chainBalances(Map<String, Object> q) {
        Map<String, Object> d = obj(q.get("data"));
        String chain = str(d.get("chain")), nativeCoin = NATIVE_COINS.get(chain);
        if (nativeCoin == null) return err(q, "getChainAccountBalancesRes", "NOT_SUPPORTED", "Unknown chain " + chain);
        Map<String, Object> out = new LinkedHashMap<>();
        for (Object key : list(d.get("publicKeys"))) {
            Map<String, Double> held = chainHoldings.getOrDefault(chain + ":" + key, Map.of());
            List<Object> tokens = new ArrayList<>();
            Double usd = null;
            for (Map.Entry<String, Double> h : held.entrySet()) {
                if (!h.getKey().equals(nativeCoin)) tokens.add(map("symbol", h.getKey(), "amount", h.getValue()));
                Double px = usdPrice(h.getKey());
                if (px != null) usd = (usd == null ? 0 : usd) + h.getValue() * px;
            }
            out.put(str(key), map("nativeBalance", map("symbol", nativeCoin, "amount", held.getOrDefault(nativeCoin, 0.0)),
                    "approximateUSDBalance", usd == null ? null : Market.r(usd, 2), "tokenBalances", tokens));
        }
        return ok("getChainAccountBalancesRes", q, "data", out);
    }

    /** A self-custody wallet as the user's account of its chain (keys: its publicKey); the same wallet connected again is the same account. */
    private Map<String, Object> connectWallet(User u, Map<String, Object> q) {
        Map<String, Object> d = obj(q.get("data"));
        String ex = str(d.get("ex")), key = str(obj(d.get("keys")).get("publicKey"));
        if (!NATIVE_COINS.containsKey(ex)) return err(q, "connectCredentialRes", "UNKNOWN_EXCHANGE", "Unknown chain " + ex);
        if (key == null || key.isBlank()) return err(q, "connectCredentialRes", "INVALID_KEYS", "The wallet's publicKey is required");
        for (Map<String, Object> a : u.accounts.values())
            if (ex.equals(a.get("ex")) && key.equals(obj(a.get("keys")).get("publicKey"))) return ok("connectCredentialRes", q, "data", a);
        Map<String, Object> account = map("xid", UUID.randomUUID().toString(), "n", d.get("n") != null ? d.get("n") : ex, "ex", ex,
                "keys", map("publicKey", key), "code", "OK", "def", u.accounts.values().stream().noneMatch(a -> ex.equals(a.get("ex"))), "color", null);
        u.accounts.put(str(account.get("xid")), account);
        return ok("connectCredentialRes", q, "data", account);
    }

    /** The purchase page (a payment provider's, here on this stand-in's host) that buys the chain's coin to the wallet account's address. */
    private Map<String, Object> paymentUrl(User u, Map<String, Object> q) {
        Map<String, Object> d = obj(q.get("data"));
        Map<String, Object> account = u.accounts.get(str(d.get("credentialID")));
        if (account == null || !NATIVE_COINS.containsKey(str(account.get("ex"))))
            return err(q, "buildPaymentUrlRes", "NOT_FOUND", "No wallet account " + d.get("credentialID"));
        java.nio.charset.Charset utf8 = java.nio.charset.StandardCharsets.UTF_8;
        return ok("buildPaymentUrlRes", q, "paymentUrl", "http://127.0.0.1:" + getPort() + "/buy?currencyCode=" + NATIVE_COINS.get(str(account.get("ex"))).toLowerCase()
                + "&walletAddress=" + java.net.URLEncoder.encode(str(obj(account.get("keys")).get("publicKey")), utf8)
                + "&redirectURL=" + java.net.URLEncoder.encode(String.valueOf(d.get("redirectUrl")), utf8));
    }

    /** Moves an amount of a coin or token from the wallet account's address to another address on its chain, if the address holds it. */
    private Map<String, Object> walletTransfer(User u, Map<String, Object> q) {
        Map<String, Object> d = obj(q.get("data"));
        Map<String, Object> account = u.accounts.get(str(d.get("credentialID")));
        String from = str(d.get("from")), to = str(d.get("to")), asset = str(d.get("assetID"));
        if (account == null || !NATIVE_COINS.containsKey(str(account.get("ex"))))
            return err(q, "executeWalletTransferRes", "NOT_FOUND", "No wallet account " + d.get("credentialID"));
        if (!from.equals(obj(account.get("keys")).get("publicKey")))
            return err(q, "executeWalletTransferRes", "INVALID_ADDRESS", "The account does not hold " + from);
        if (to == null || to.isBlank() || to.equals(from)) return err(q, "executeWalletTransferRes", "INVALID_ADDRESS", "Invalid recipient " + to);
        double amount = num(d.get("amount"));
        String chain = str(account.get("ex"));
        Map<String, Double> held = chainHoldings.computeIfAbsent(chain + ":" + from, k -> new LinkedHashMap<>());
        if (!(amount > 0)) return err(q, "executeWalletTransferRes", "INVALID_AMOUNT", "Invalid amount " + d.get("amount"));
        if (held.getOrDefault(asset, 0.0) < amount) return err(q, "executeWalletTransferRes", "INSUFFICIENT_FUNDS", "Not enough " + asset);
        held.merge(asset, -amount, Double::sum);
        chainHoldings.computeIfAbsent(chain + ":" + to, k -> new LinkedHashMap<>()).merge(asset, amount, Double::sum);
        String id = UUID.randomUUID().toString().replace("-", "");
        record(chain, from, id, "SEND", asset, amount, from, to);
        record(chain, to, id, "RECEIVE", asset, amount, from, to);
        // the transfer's attributes, as a chain's answer names them: the recipient and the transaction (its signature)
        return ok("executeWalletTransferRes", q, "data", map("transactionID", id, "attributes", List.of(
                map("type", "address", "name", "To", "address", to), map("type", "transaction", "name", "Transaction", "transactionID", id))));
    }

    private Double usdPrice(String cur) {
        if (cur.equals("USD") || cur.equals("USDT") || cur.equals("USDC")) return 1.0;
        for (Market.Inst in : market.insts.values())
            if (cur.equals(in.meta.get("fc")) && ("USD".equals(in.meta.get("sc")) || "USDT".equals(in.meta.get("sc")))) return in.px;
        return null;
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
        requests.add(str(req.get("eventName")));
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
            case "setClientInfoReq": conn.deviceId = str(obj(q.get("info")).get("dId")); return clientInfo(q);
            case "authReq": return auth(conn, q);
            case "tReq": return ok("tRes", q, "time", now);
            case "signRes": {
                java.util.concurrent.CompletableFuture<Map<String, Object>> reply = signRequests.remove(str(q.get("responseId")));
                if (reply != null) reply.complete(q);
                return null;
            }
            case "get_exchanges_req": return ok("get_exchanges_res", q, "exs", data.get("exchanges"));
            case "getCredMetaReq": {
                // the key fields of an account: the same for every exchange of the data file
                Map<String, Object> keys = new LinkedHashMap<>();
                list(data.get("exchanges")).forEach(e -> keys.put(str(obj(e).get("n")), data.get("credentialKeys")));
                return ok("getCredMetaRes", q, "creds", keys);
            }
            case "search_inst_req": return search(q, now);
            case "list_popular_pairs_req": return popular(q, now);
            case "inst_snap_req": return withInst(q, "inst_snap_res", in -> List.of("i", market.dto(in, now)));
            case "getBarsReq": return bars(q);
            case "orb_req": return withInst(q, "orb_res", in -> List.of("ex", in.ex, "sym", in.sym, "t", now, "ob", market.orderBook(in, now)));
            case "trd_req": return withInst(q, "trd_res", in -> List.of("ex", in.ex, "sym", in.sym, "t", now, "trds", new ArrayList<>(in.trades)));
            case "multi_subs": return subscribe(c, conn, q);
            case "multi_unsubs": list(q.get("cids")).forEach(cid -> { conn.subs.remove(cid); conn.books.remove(cid); }); return null;
            // a new user's are the data file's: a first watchlist and the default one that new watchlists copy
            case "getWlstReq": return ok("getWlstRes", q, "data", u.watchlists != null ? u.watchlists : data.get("watchlists"));
            case "setWlstReq": u.watchlists = q.get("data"); return ok("setWlstRes", q);
            case "getStngsReq": return ok("getStngsRes", q, "data", u.settings != null ? u.settings : map("v", 1L));
            case "setStngsReq": u.settings = q.get("data"); return ok("setStngsRes", q);
            case "getLtsReq": return ok("getLtsRes", q, "data", u.layouts != null ? u.layouts : map("v", 1L, "ls", List.of()));
            case "setLtsReq": u.layouts = q.get("data"); return ok("setLtsRes", q);
            case "getDefLtReq": return ok("getDefLtRes", q, "data", data.get("defaultLayout"));
            case "crtAlReq": return createAlert(u, q, now);
            case "updAlReq": return updateAlert(u, q);
            case "getAllAlertsReq": return ok("getAllAlertsRes", q, "data", map("regularAlerts", new ArrayList<>(u.alerts.values()), "complexAlerts", new ArrayList<>(u.advAlerts.values())));
            case "delAlsReq": list(q.get("als")).forEach(u.alerts::remove); return ok("delAlsRes", q);
            case "delAlsByStReq": u.alerts.values().removeIf(a -> hasStatus(a, list(q.get("st")))); return ok("delAlsByStRes", q);
            case "updAlsStReq": return alertsStatus(u, q);
            case "getInstrDatReq": return ok("getInstrDatRes", q, "data", u.notes.getOrDefault(key(q.get("id")), map("v", 1L, "id", q.get("id"))));
            case "setInstrDatBtchReq": list(q.get("data")).forEach(d -> u.notes.put(key(obj(d).get("id")), d)); return ok("setInstrDatBtchRes", q);
            case "getCredReq": return ok("getCredRes", q, "creds", new ArrayList<>(u.accounts.values()));
            case "addCredOneReq": return addAccount(u, q);
            case "delCredReq": list(q.get("xids")).forEach(id -> u.accounts.remove(str(id))); return ok("delCredRes", q, "creds", new ArrayList<>(u.accounts.values()));
            case "renCredReq": return changeAccount(u, q, "renCredRes", "n", q.get("n"));
            case "setCredColorReq": return changeAccount(u, q, "setCredColorRes", "color", q.get("color"));
            case "setCredCurReq": return changeAccount(u, q, "setCredCurRes", "trg", q.get("trg"));
            case "setDefCredReq": {
                if (!u.accounts.containsKey(str(q.get("xid")))) return err(q, "setDefCredRes", "NOT_FOUND", "Unknown account " + q.get("xid"));
                u.accounts.forEach((id, a) -> a.put("def", id.equals(str(q.get("xid")))));
                return ok("setDefCredRes", q);
            }
            case "subUserBalanceReq":
                obj(q.get("subscriptions")).forEach((cid, ch) -> {
                    String xid = str(obj(ch).get("credentialID"));
                    conn.balanceSubs.put(cid, xid);
                    if (u.accounts.containsKey(xid)) send(c, map("eventName", "subUserBalanceEvt", "clientID", cid, "code", "OK", "data", balance(u, u.accounts.get(xid))));
                });
                return null;
            case "unsubUserBalanceReq": list(q.get("clientIDs")).forEach(cid -> conn.balanceSubs.remove(str(cid))); return null;
            case "getOrderFormXidReq": return ok("getOrderFormXidRes", q, "data", orderForm(u, obj(q.get("data")), str(q.get("xid"))));
            case "saveFormInputReq": {
                Map<String, Object> d = obj(q.get("data"));
                u.formValues.put(d.get("ex") + "." + d.get("sym"), obj(d.get("values")));
                return ok("saveFormInputRes", q);
            }
            case "placeFormOrderReq": return placeOrder(u, q, now);
            case "cancelOrderReq": return cancelOrder(u, q);
            case "setLeverageReq": case "setMarginModeReq": {
                String name = ev.replace("Req", "Res");
                if (!u.accounts.containsKey(str(q.get("xid")))) return err(q, name, "NOT_FOUND", "Unknown account " + q.get("xid"));
                if (q.get("lvg") != null && (num(q.get("lvg")) < 1 || num(q.get("lvg")) > MAX_LEVERAGE))
                    return err(q, name, "INVALID_LEVERAGE", "Leverage must be 1 to " + MAX_LEVERAGE);
                if (q.get("mrg") != null && !List.of("cross", "isolated").contains(str(q.get("mrg"))))
                    return err(q, name, "INVALID_MARGIN_MODE", "Unknown margin mode " + q.get("mrg"));
                if (q.get("lvg") != null) u.leverage.put(q.get("xid") + "." + q.get("exchange") + "." + q.get("sym"), q.get("lvg"));
                if (q.get("mrg") != null) u.marginModes.put(q.get("xid") + "." + q.get("exchange") + "." + q.get("sym"), q.get("mrg"));
                return ok(name, q);
            }
            case "closePositionReq": return closePosition(u, q, now);
            case "subUserOpenOrdersReq": return subscribeUserData(c, u, conn.orderSubs, q, "subUserOpenOrdersEvt");
            case "subUserPositionsReq": return subscribeUserData(c, u, conn.positionSubs, q, "subUserPositionsEvt");
            case "subUserTradesReq": return subscribeUserData(c, u, conn.tradeSubs, q, "subUserTradesEvt");
            case "unsubUserOpenOrdersReq": list(q.get("clientIDs")).forEach(cid -> conn.orderSubs.remove(str(cid))); return null;
            case "unsubUserPositionsReq": list(q.get("clientIDs")).forEach(cid -> conn.positionSubs.remove(str(cid))); return null;
            case "unsubUserTradesReq": list(q.get("clientIDs")).forEach(cid -> conn.tradeSubs.remove(str(cid))); return null;
            case "getPortfolioReq": return ok("getPortfolioRes", q, "data", map("targetAsset", targetAsset(u.targetAsset)));
            case "getTargetAssetsReq": return ok("getTargetAssetsRes", q, "data", map("assets", data.getOrDefault("targetAssets", List.of())));
            case "setTargetAssetReq": {
                if (targetAsset(str(q.get("asset"))) == null) return err(q, "setTargetAssetRes", "NOT_FOUND", "Unknown asset " + q.get("asset"));
                u.targetAsset = str(q.get("asset"));
                // the user's accounts are valued in it from now on: their balance subscribers get them again
                conns.forEach((bc, bconn) -> bconn.balanceSubs.forEach((cid, xid) -> {
                    if (u.accounts.containsKey(xid)) send(bc, map("eventName", "subUserBalanceEvt", "clientID", cid, "code", "OK", "data", balance(u, u.accounts.get(xid))));
                }));
                return ok("setTargetAssetRes", q);
            }
            case "getProdReq": return ok("getProdRes", q, "productGroups", data.getOrDefault("productGroups", List.of()));
            case "getUserLimitsReq": return ok("getUserLimitsRes", q, "limits", data.get("limits"));
            case "getNotificationTopicsReq": return ok("getNotificationTopicsRes", q, "data", topics(u));
            case "setNotificationTopicsReq": u.topics = q.get("data"); return ok("setNotificationTopicsRes", q);
            case "regIdInfoReq": u.regId = str(q.get("regId")); return ok("regIdInfoRes", q);
            case "getReferralCodeReq": return referralCode(u, q);
            case "linkReferralReq": return linkReferral(u, q);
            case "getUserPromoEventsReq": return ok("getUserPromoEventsRes", q, "promoEvents", promoEvents(u));
            case "claimPromoEventRewardReq": return claimPromoEvent(c, u, q);
            case "getPaywallExpReq": return ok("getPaywallExpRes", q, "data", paywallExperiment(u));
            case "adActionReq": return ok("adActionRes", q);
            case "addRcptReq": return err(q, "addRcptRes", "INVALID_RECEIPT", "The receipt could not be verified");
            case "createAlertReq": return createAdvAlert(u, q, now);
            case "updateAlertReq": return updateAdvAlert(u, q);
            case "deleteAlertsReq": return deleteAdvAlerts(u, q);
            case "updateAlertsStatusReq": return advAlertsStatus(u, q);
            case "getIndDescReq": return ok("getIndDescRes", q, "indicators", data.getOrDefault("indicators", List.of()),
                    "groups", data.getOrDefault("indicatorGroups", List.of()));
            case "getChainAccountBalancesReq": return chainBalances(q);
            case "connectCredentialReq": return connectWallet(u, q);
            case "buildPaymentUrlReq": return paymentUrl(u, q);
            case "executeWalletTransferReq": return walletTransfer(u, q);
            case "getWalletTransactionsReq": {
                Map<String, Object> page = transactionsPage(u, q);
                return page != null ? ok("getWalletTransactionsRes", q, "data", page) : err(q, "getWalletTransactionsRes", "NOT_FOUND", "No wallet account " + q.get("credentialID"));
            }
            case "subWalletTransactionsReq":
                obj(q.get("subscriptions")).forEach((cid, ch) -> {
                    conn.walletTxSubs.put(cid, obj(ch));
                    conn.walletTxUsers.put(cid, u);
                    pushTransactions(c, u, cid, obj(ch));
                });
                return null;
            case "unsubWalletTransactionsReq": list(q.get("clientIDs")).forEach(cid -> { conn.walletTxSubs.remove(str(cid)); conn.walletTxUsers.remove(str(cid)); }); return null;
            case "getAlertIndicatorsDescReq": return ok("getAlertIndicatorsDescRes", q, "data", map("indicators", data.getOrDefault("indicators", List.of())));
            default: return err(q, "err", "NOT_SUPPORTED", "The stand-in server does not handle " + ev);
        }
    }

    private Map<String, Object> clientInfo(Map<String, Object> q) {
        Map<String, Object> info = obj(q.get("info"));
        if (info.get("dId") == null || info.get("bld") == null)
            return err(q, "setClientInfoRes", "BAD_REQUEST", "Client info needs bld and dId");
        if (num(info.get("bld")) < minimumBuild)
            return err(q, "setClientInfoRes", "UNSUPPORTED_BUILD", "Build " + info.get("bld") + " is no longer supported");
        return ok("setClientInfoRes", q);
    }

    private Map<String, Object> auth(Conn conn, Map<String, Object> q) {
        if (q.get("token") == null || str(q.get("token")).isBlank())
            return err(q, "authRes", "INVALID_USER", "No valid user token");
        String totpToken = q.get("totpToken") == null ? null : str(q.get("totpToken"));
        authTotpTokens.add(totpToken);
        boolean twoFA = twoFactor != null && twoFactor.isTotpEnabledFor(str(q.get("token")));
        if (twoFA && !twoFactor.isTotpToken(str(q.get("token")), totpToken))
            return err(q, "authRes", "CONFIRM_2FA_REQUIRED", "Two-factor code required");
        conn.token = str(q.get("token"));
        authTokens.add(conn.token);
        User u = user(conn.token);
        Long lastActive = u.lastActive == 0 ? null : u.lastActive;
        u.lastActive = System.currentTimeMillis();
        u.activeDays.add(java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString());
        return ok("authRes", q, "st", u.status, "twoFA", twoFA, "ps", u.purchases, "ls", limits(u),
                "pr", map(), "cr", u.created, "la", lastActive, "featureStatuses", u.features);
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
            // the indicators asked for ("ind": id to subscription string), computed over the bars before them too
            List<Map<String, Object>> all = market.bars(in, tf, str(q.get("t")), Integer.MAX_VALUE, before);
            Indicators.attach(list(data.get("indicators")), all, obj(q.get("ind")));
            List<Map<String, Object>> b = new ArrayList<>(all.subList(Math.max(0, all.size() - n), all.size()));
            return List.of("n", (long) b.size(), "b", b);
        });
    }

    private Map<String, Object> subscribe(WebSocket c, Conn conn, Map<String, Object> q) {
        obj(q.get("subs")).forEach((cid, key) -> {
            conn.subs.put(cid, str(key));
            Map<String, Object> p = push(conn, cid, str(key), true);
            if (p != null) send(c, p);
        });
        return null;
    }

    private void tick() {
        long now = System.currentTimeMillis();
        Map<Market.Inst, Double> before = new HashMap<>();
        market.insts.values().forEach(in -> before.put(in, in.px));
        market.tick(now);
        fireAlerts(before, now);
        // Java-WebSocket's selector can drop the write interest of a frame sent from this thread while it ends the previous write
        conns.keySet().forEach(c -> { if (c.hasBufferedData()) ws.onWriteDemand(c); });
        conns.forEach((c, conn) -> conn.subs.forEach((cid, key) -> {
            Map<String, Object> p = push(conn, cid, key, false);
            if (p != null && c.isOpen()) send(c, p);
        }));
    }

    /**
     * Fires each enabled price alert whose instrument's price reached or crossed its level in this tick: the alert keeps
     * the time (ext), a one-off alert is filled, and its push message goes to the user's push token (see pushes).
     */
    private void fireAlerts(Map<Market.Inst, Double> before, long now) {
        for (User u : users.values())
            for (Map<String, Object> al : u.alerts.values()) {
                Map<String, Object> id = obj(al.get("iid"));
                Market.Inst in = market.get(id.get("ex"), id.get("sym"));
                if (in == null || al.get("cv") == null || !hasStatus(al, List.of(ENABLED))) continue;
                double level = num(al.get("cv")), from = before.get(in);
                boolean up = from < level && in.px >= level;
                if (!up && !(from > level && in.px <= level)) continue;
                al.put("ext", now);
                if (!Boolean.TRUE.equals(al.get("cs"))) al.put("st", "filled");
                Map<String, String> push = new LinkedHashMap<>(Map.of("id", str(al.get("id")), "exchange", in.ex, "symbol", in.sym,
                        "title", str(al.get("symbolTitle")), "crossingType", up ? "Up" : "Down", "price", str(al.get("cv")), "time", String.valueOf(now)));
                if (al.get("symbolSubtitle") != null) push.put("subtitle", str(al.get("symbolSubtitle")));
                if (al.get("nt") != null) push.put("text", str(al.get("nt")));
                if (u.regId != null) pushes.computeIfAbsent(u.regId, t -> new ArrayList<>()).add(push);
            }
    }

    /** The push messages sent to a device's push token (regIdInfoReq's regId), oldest first; no push service runs here. */
    public List<Map<String, String>> pushes(String regId) throws Exception {
        return exec.submit(() -> new ArrayList<>(pushes.getOrDefault(regId, List.of()))).get();
    }

    /** The push for a subscription key: ohlcv|bidask|orb|trds|brs|ind.<exchange>.<symbol>[.<barType>.<timeframe>][?params]. */
    private Map<String, Object> push(Conn conn, String cid, String key, boolean first) {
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
            case "orb": {
                Map<String, Object> book = market.orderBook(in, now), last = conn.books.put(cid, book);
                if (first || last == null)
                    return map("eventName", "orb", "cid", cid, "ex", in.ex, "sym", in.sym, "t", now, "ob", book);
                List<Object> added = new ArrayList<>(), updated = new ArrayList<>(), deleted = new ArrayList<>();
                for (String side : List.of("a", "b")) {
                    Map<Object, Map<String, Object>> before = new LinkedHashMap<>(), after = new LinkedHashMap<>();
                    for (Object r : list(last.get(side))) before.put(obj(r).get("px"), obj(r));
                    for (Object r : list(book.get(side))) after.put(obj(r).get("px"), obj(r));
                    after.forEach((px, r) -> { if (!before.containsKey(px)) added.add(r); else if (!r.equals(before.get(px))) updated.add(r); });
                    before.forEach((px, r) -> { if (!after.containsKey(px)) deleted.add(r); });
                }
                return map("eventName", "orb", "cid", cid, "ex", in.ex, "sym", in.sym, "t", now, "ar", added, "ur", updated, "dr", deleted);
            }
            case "trds":
                return first ? map("eventName", "trds", "cid", cid, "t", now, "trds", new ArrayList<>(in.trades))
                        : map("eventName", "trds", "cid", cid, "t", now, "at", List.of(in.trades.getFirst()));
            case "brs":
                // The first push carries the latest bars, the later ones only the live bar as it changes.
                return k.length < 5 ? null : map("eventName", "brs", "cid", cid, "b", market.bars(in, k[4], k[3], first ? 2 : 1, null));
            case "ind": {
                // The same bars with the indicator of the key's query (type=sma&length=20) under the subscription's cid.
                if (k.length < 5) return null;
                List<Map<String, Object>> all = market.bars(in, k[4], k[3], Integer.MAX_VALUE, null);
                if (key.contains("?")) Indicators.attach(list(data.get("indicators")), all, Map.of(cid, key.substring(key.indexOf('?') + 1)));
                return map("eventName", "brs", "cid", cid, "b", new ArrayList<>(all.subList(Math.max(0, all.size() - (first ? 2 : 1)), all.size())));
            }
            default:
                return null;
        }
    }

    private Map<String, Object> referralCode(User u, Map<String, Object> q) {
        if (u.referralCode == null) u.referralCode = UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT);
        long referred = users.values().stream().filter(o -> u.referralCode.equals(o.referredBy)).count();
        long converted = users.values().stream().filter(o -> u.referralCode.equals(o.referredBy) && o.status.contains(PRO)).count();
        return ok("getReferralCodeRes", q, "data", map("referralCode", u.referralCode, "link", "https://app.example/r/" + u.referralCode,
                "stats", map("totalReferrals", referred, "convertedReferrals", converted, "pendingReferrals", referred - converted)));
    }

    private Map<String, Object> linkReferral(User u, Map<String, Object> q) {
        String code = str(q.get("code"));
        if (code != null && code.equals(u.referralCode)) return err(q, "linkReferralRes", "OWN_REFERRAL_CODE", "This is your own code");
        if (u.referredBy != null) return err(q, "linkReferralRes", "REFERRAL_ALREADY_LINKED", "A referral code is already linked");
        if (code == null || users.values().stream().noneMatch(o -> code.equals(o.referralCode)))
            return err(q, "linkReferralRes", "REFERRAL_CODE_NOT_FOUND", "Unknown referral code " + code);
        u.referredBy = code;
        return ok("linkReferralRes", q);
    }

    /** A new exchange account: every key field filled, the exchange known, within the user's account limit ("cr"). */
    private Map<String, Object> addAccount(User u, Map<String, Object> q) {
        Map<String, Object> cred = obj(q.get("cred"));
        String ex = str(cred.get("ex"));
        if (list(data.get("exchanges")).stream().noneMatch(e -> String.valueOf(obj(e).get("n")).equals(ex)))
            return err(q, "addCredOneRes", "UNKNOWN_EXCHANGE", "Unknown exchange " + ex);
        if (obj(cred.get("keys")).isEmpty() || obj(cred.get("keys")).values().stream().anyMatch(v -> v == null || str(v).isBlank()))
            return err(q, "addCredOneRes", "INVALID_KEYS", "Every key field is required");
        if (u.accounts.size() >= num(obj(limits(u)).get("cr")))
            return err(q, "addCredOneRes", "CREDENTIALS_LIMIT_EXCEEDED", "Exchange account limit reached");
        Map<String, Object> keys = new LinkedHashMap<>();
        obj(cred.get("keys")).forEach((k, v) -> keys.put(k, "****" + str(v).substring(Math.max(0, str(v).length() - 4))));
        Map<String, Object> account = map("xid", UUID.randomUUID().toString(), "n", cred.get("n") != null ? cred.get("n") : ex, "ex", ex,
                "keys", keys, "code", "OK", "def", u.accounts.isEmpty(), "color", cred.get("color"));
        u.accounts.put(str(account.get("xid")), account);
        return ok("addCredOneRes", q, "creds", List.of(account));
    }

    private Map<String, Object> changeAccount(User u, Map<String, Object> q, String name, String field, Object value) {
        Map<String, Object> account = u.accounts.get(str(q.get("xid")));
        if (account == null) return err(q, name, "NOT_FOUND", "Unknown account " + q.get("xid"));
        account.put(field, value);
        return ok(name, q);
    }

    /**
     * The account's balances from the data file (by exchange), each valued at the live prices (see rate) in the account's
     * own target asset (setCredCurReq) or else its user's portfolio target asset, to a hundredth of a US dollar's worth.
     */
    private Map<String, Object> balance(User u, Map<String, Object> account) {
        String ex = str(account.get("ex")), trg = account.get("trg") != null ? str(account.get("trg")) : u.targetAsset;
        Double usd = rate(trg, "USD");
        int scale = 2 + (usd == null || usd < 1 ? 0 : (int) Math.log10(usd));
        List<Object> rows = new ArrayList<>();
        obj(obj(data.get("balances")).get(ex)).forEach((cur, amount) -> {
            double a = num(amount);
            Double px = rate(cur, trg);
            rows.add(map("id", ex + "." + cur, "cur", cur, "src", map("tot", a, "avl", a, "frz", 0.0),
                    "trg", px == null ? null : map("tot", Market.r(a * px, scale), "avl", Market.r(a * px, scale), "frz", 0.0)));
        });
        return map("usr", account.get("n"), "tfee", 0.001, "trg", trg, "wlt", List.of(map("id", "spot", "n", "Spot", "bls", rows)));
    }

    /**
     * The price of one [from] in [to] at the live prices: the product along the fewest markets (of any exchange, in the
     * data file's order; a pair read either way, its price or 1/price) that lead from one asset to the other; null if none does.
     */
    private Double rate(String from, String to) {
        Map<String, Double> rates = new HashMap<>(Map.of(from, 1.0));
        List<String> queue = new ArrayList<>(List.of(from));
        for (int i = 0; i < queue.size() && !rates.containsKey(to); i++) {
            String cur = queue.get(i);
            for (Market.Inst in : market.insts.values()) {
                String fc = str(in.meta.get("fc")), sc = str(in.meta.get("sc")), next = cur.equals(fc) ? sc : cur.equals(sc) ? fc : null;
                if (next == null || rates.containsKey(next)) continue;
                rates.put(next, rates.get(cur) * (cur.equals(fc) ? in.px : 1 / in.px));
                queue.add(next);
            }
        }
        return rates.get(to);
    }

    private Object targetAsset(String code) {
        return list(data.get("targetAssets")).stream().filter(a -> String.valueOf(obj(a).get("code")).equals(code)).findFirst().orElse(null);
    }

    /**
     * The order form of an instrument, filled with the values last saved for it and those sent: order type, price,
     * amount, the total they make, a note on market orders, a client order id and a limit order's expiry; a derivative's
     * also the account's margin mode and leverage and the reduce-only switch.
     */
    private Map<String, Object> orderForm(User u, Map<String, Object> d, String xid) {
        Market.Inst in = market.get(d.get("ex"), d.get("sym"));
        if (in == null) throw new IllegalArgumentException("Unknown instrument " + d.get("ex") + " " + d.get("sym"));
        Map<String, Object> v = new HashMap<>(obj(u.formValues.get(in.ex + "." + in.sym)));
        v.putAll(obj(d.get("values")));
        boolean market = "market".equals(v.get("orderType"));
        double amount = v.get("amount") == null ? 0 : num(v.get("amount"));
        double price = v.get("price") != null && !market ? num(v.get("price")) : in.px;
        String clientId = v.get("clientOrderId") == null ? null : str(v.get("clientOrderId"));
        List<Object> fields = new ArrayList<>(List.of(
                map("type", "list", "id", "orderType", "label", "Type", "mandatory", true, "reload", "defaults",
                        "value", market ? "market" : "limit", "options", List.of(map("id", "limit", "label", "Limit"), map("id", "market", "label", "Market"))),
                map("type", "decimal", "id", "price", "label", "Price", "kind", "price", "mandatory", !market, "disabled", market, "reload", "debounce",
                        "value", price, "increment", num(in.meta.get("mpi")), "unit", in.meta.get("sc")),
                map("type", "decimal", "id", "amount", "label", "Amount", "kind", "amount", "mandatory", true, "value", amount, "reload", "debounce",
                        "increment", num(in.meta.get("rl")), "unit", in.meta.get("fc"), "walletId", "spot", "errors", amount > 0 ? List.of() : List.of("Enter an amount")),
                map("type", "textOutput", "id", "totalId", "label", "Total",
                        "value", amount > 0 ? Market.r(price * amount, in.pp) + " " + in.meta.get("sc") : "-")));
        if (market) fields.add(map("type", "message", "id", "marketInfo", "label", "Market order", "value", "Fills at once at the best price"));
        fields.add(map("type", "textInput", "id", "clientOrderId", "label", "Client order id", "value", clientId, "max", (double) MAX_CLIENT_ID,
                "errors", clientId != null && clientId.length() > MAX_CLIENT_ID ? List.of("At most " + MAX_CLIENT_ID + " characters") : List.of()));
        if (!market) fields.add(map("type", "date", "id", "expireTime", "label", "Expires", "value", v.get("expireTime") == null ? null : (long) num(v.get("expireTime"))));
        if (Boolean.TRUE.equals(in.meta.get("deriv"))) {
            // A derivatives instrument's margin mode and leverage of the account, as set by setMarginModeReq and setLeverageReq.
            String key = xid + "." + in.ex + "." + in.sym;
            fields.add(map("type", "list", "id", "marginTypeId", "label", "Margin", "mandatory", true, "reload", "defaults",
                    "value", u.marginModes.getOrDefault(key, "cross"), "options", List.of(map("id", "cross", "label", "Cross"), map("id", "isolated", "label", "Isolated"))));
            fields.add(map("type", "decimal", "id", "leverageId", "label", "Leverage", "mandatory", true, "reload", "defaults",
                    "value", num(u.leverage.getOrDefault(key, 1)), "increment", 1.0, "min", 1.0, "max", (double) MAX_LEVERAGE));
            fields.add(map("type", "checkbox", "id", "reduceOnly", "label", "Reduce only", "value", Boolean.TRUE.equals(v.get("reduceOnly"))));
        }
        return map("version", 1L, "composite", map("id", "order", "type", "form", "fields", fields));
    }

    /** A limit order stays open (within the user's order limit "or"); a market order fills at once at the live price. */
    private Map<String, Object> placeOrder(User u, Map<String, Object> q, long now) {
        Map<String, Object> d = obj(q.get("data")), v = obj(d.get("values"));
        String xid = str(q.get("xid"));
        Market.Inst in = market.get(d.get("ex"), d.get("sym"));
        if (!u.accounts.containsKey(xid)) return err(q, "placeFormOrderRes", "NOT_FOUND", "Unknown account " + xid);
        if (in == null) return err(q, "placeFormOrderRes", "NOT_FOUND", "Unknown instrument " + d.get("ex") + " " + d.get("sym"));
        double amount = v.get("amount") == null ? 0 : num(v.get("amount"));
        if (amount <= 0) return err(q, "placeFormOrderRes", "INVALID_AMOUNT", "Enter an amount");
        boolean market = "market".equals(v.get("orderType"));
        if (v.get("clientOrderId") != null && str(v.get("clientOrderId")).length() > MAX_CLIENT_ID)
            return err(q, "placeFormOrderRes", "INVALID_CLIENT_ID", "At most " + MAX_CLIENT_ID + " characters");
        if (!market && v.get("expireTime") != null && num(v.get("expireTime")) <= now)
            return err(q, "placeFormOrderRes", "INVALID_EXPIRY", "The expiry time has passed");
        if (Boolean.TRUE.equals(v.get("reduceOnly")) && !reduces(u, xid, in, "buy".equals(str(d.get("sd"))) ? 1 : -1, amount))
            return err(q, "placeFormOrderRes", "REDUCE_ONLY", "A reduce-only order can only reduce an open position");
        if (!market && u.orders.size() >= num(obj(limits(u)).get("or")))
            return err(q, "placeFormOrderRes", "ORDER_LIMIT_EXCEEDED", "Open order limit reached");
        double price = market || v.get("price") == null ? in.px : num(v.get("price"));
        long id = nextOrderId++;
        Map<String, Object> order = map("id", id, "orderID", "O" + id, "credentialID", xid, "instrumentID", map("ex", in.ex, "sym", in.sym),
                "exchangeName", in.ex, "symbolTitle", in.meta.get("fc") + "/" + in.meta.get("sc"), "type", market ? "market" : "limit",
                "typeName", market ? "Market" : "Limit", "side", d.get("sd"), "status", market ? "filled" : "new", "price", price,
                "priceAsset", in.meta.get("sc"), "pricePrecision", (long) in.pp, "size", amount, "sizeAsset", in.meta.get("fc"),
                "sizePrecision", (long) decimals(str(in.meta.get("rl"))), "total", Market.r(price * amount, in.pp), "totalAsset", in.meta.get("sc"),
                "totalPrecision", (long) in.pp, "timestamp", now);
        if (market) {
            Map<String, Object> trade = new LinkedHashMap<>(order);
            trade.put("tradeID", "T" + id);
            trade.put("type", "market");
            trade.put("feeRate", 0.001);
            trade.put("feeCost", Market.r(price * amount * 0.001, in.pp));
            trade.put("feeAsset", in.meta.get("sc"));
            u.trades.add(trade);
            pushUserData(u, "tradeSubs", trade, "subUserTradesEvt", map("trades", List.of(trade)));
            if (Boolean.TRUE.equals(in.meta.get("deriv"))) fillPosition(u, xid, in, "buy".equals(str(d.get("sd"))) ? 1 : -1, amount, price, now);
        } else {
            u.orders.put(id, order);
            pushUserData(u, "orderSubs", order, "subUserOpenOrdersEvt", map("set", List.of(order)));
        }
        return ok("placeFormOrderRes", q, "data", map("id", "O" + id));
    }

    /** Whether an order on side [dir] of [amount] only reduces the account's open position in the instrument. */
    private boolean reduces(User u, String xid, Market.Inst in, int dir, double amount) {
        return u.positions.values().stream().anyMatch(p -> xid.equals(p.get("credentialID"))
                && obj(p.get("instrumentID")).get("ex").equals(in.ex) && obj(p.get("instrumentID")).get("sym").equals(in.sym)
                && ("long".equals(p.get("side")) ? 1 : -1) == -dir && num(p.get("size")) >= amount);
    }

    private Map<String, Object> cancelOrder(User u, Map<String, Object> q) {
        Map<String, Object> ord = obj(q.get("ord"));
        Map<String, Object> order = u.orders.values().stream().filter(o -> String.valueOf(o.get("orderID")).equals(str(ord.get("id")))).findFirst().orElse(null);
        if (order == null) return err(q, "cancelOrderRes", "NOT_FOUND", "No open order " + ord.get("id"));
        u.orders.remove((Long) order.get("id"));
        pushUserData(u, "orderSubs", order, "subUserOpenOrdersEvt", map("delete", List.of(map("id", order.get("id")))));
        return ok("cancelOrderRes", q, "orderModel", map("id", order.get("orderID"), "sym", order.get("symbolTitle"), "sd", order.get("side")));
    }

    /**
     * A fill on a derivatives instrument ("deriv" in the data file) opens the account's position in it,
     * extends it (at the average price) when on the same side, and reduces, closes or reverses it when
     * on the other side. Each change is pushed to the position subscriptions.
     */
    private void fillPosition(User u, String xid, Market.Inst in, int dir, double amount, double price, long now) {
        Map<String, Object> pos = u.positions.values().stream().filter(p -> xid.equals(p.get("credentialID"))
                && obj(p.get("instrumentID")).get("ex").equals(in.ex) && obj(p.get("instrumentID")).get("sym").equals(in.sym)).findFirst().orElse(null);
        if (pos == null) {
            long id = nextOrderId++;
            pos = map("id", id, "positionID", "P" + id, "credentialID", xid, "instrumentID", map("ex", in.ex, "sym", in.sym),
                    "exchangeName", in.ex, "symbolName", in.sym, "symbolTitle", in.meta.get("fc") + "/" + in.meta.get("sc"),
                    "symbolSubtitle", market.dto(in, now).get("symbolSubtitle"), "status", "new", "statusName", "Open", "openTimestamp", now, "price", price, "size", 0.0,
                    "leverage", num(u.leverage.getOrDefault(xid + "." + in.ex + "." + in.sym, 1)),
                    "pricePrecision", (long) in.pp, "sizePrecision", (long) decimals(str(in.meta.get("rl"))), "profitLossPrecision", 2L,
                    "sizeAsset", in.meta.get("fc"), "priceAsset", in.meta.get("sc"), "profitLossAsset", in.meta.get("sc"));
            setSide(pos, dir);
            u.positions.put(id, pos);
        }
        int side = "long".equals(pos.get("side")) ? 1 : -1;
        double size = num(pos.get("size"));
        if (side == dir || size == 0) {
            pos.put("price", Market.r((num(pos.get("price")) * size + price * amount) / (size + amount), in.pp));
            pos.put("size", size + amount);
        } else if (amount < size - 1e-12) {
            pos.put("size", size - amount);
        } else if (amount > size + 1e-12) {
            setSide(pos, dir);
            pos.put("size", amount - size);
            pos.put("price", price);
        } else {
            u.positions.remove((Long) pos.get("id"));
            pushUserData(u, "positionSubs", pos, "subUserPositionsEvt", map("delete", List.of(map("id", pos.get("id")))));
            return;
        }
        pushUserData(u, "positionSubs", pos, "subUserPositionsEvt", map("set", List.of(withProfitLoss(pos))));
    }

    private static void setSide(Map<String, Object> pos, int dir) {
        pos.put("side", dir > 0 ? "long" : "short");
        pos.put("sideName", dir > 0 ? "Long" : "Short");
    }

    /** The position with its profit or loss at the live price. */
    private Map<String, Object> withProfitLoss(Map<String, Object> pos) {
        Map<String, Object> id = obj(pos.get("instrumentID"));
        Market.Inst in = market.get(id.get("ex"), id.get("sym"));
        double pl = (in.px - num(pos.get("price"))) * num(pos.get("size")) * ("long".equals(pos.get("side")) ? 1 : -1);
        Map<String, Object> p = new LinkedHashMap<>(pos);
        p.put("profitLoss", Market.r(pl, 2));
        return p;
    }

    private static int decimals(String step) {
        return step == null ? 0 : Math.max(0, new java.math.BigDecimal(step).stripTrailingZeros().scale());
    }

    /** Closes the whole position at the live price: the closing trade and the removal are pushed. */
    private Map<String, Object> closePosition(User u, Map<String, Object> q, long now) {
        Map<String, Object> ref = obj(q.get("pos"));
        String xid = str(q.get("xid"));
        Map<String, Object> pos = u.positions.values().stream()
                .filter(p -> xid.equals(p.get("credentialID")) && String.valueOf(p.get("positionID")).equals(str(ref.get("id")))).findFirst().orElse(null);
        if (pos == null) return err(q, "closePositionRes", "NOT_FOUND", "No open position " + ref.get("id"));
        Map<String, Object> id = obj(pos.get("instrumentID"));
        Market.Inst in = market.get(id.get("ex"), id.get("sym"));
        long tid = nextOrderId++;
        Map<String, Object> trade = map("id", tid, "orderID", "O" + tid, "tradeID", "T" + tid, "credentialID", xid, "instrumentID", id,
                "exchangeName", in.ex, "symbolTitle", pos.get("symbolTitle"), "type", "market", "typeName", "Market",
                "side", "long".equals(pos.get("side")) ? "sell" : "buy", "status", "filled", "price", in.px, "priceAsset", in.meta.get("sc"),
                "pricePrecision", (long) in.pp, "size", pos.get("size"), "sizeAsset", in.meta.get("fc"), "sizePrecision", (long) decimals(str(in.meta.get("rl"))),
                "total", Market.r(in.px * num(pos.get("size")), in.pp), "totalAsset", in.meta.get("sc"), "totalPrecision", (long) in.pp, "timestamp", now,
                "feeRate", 0.001, "feeCost", Market.r(in.px * num(pos.get("size")) * 0.001, in.pp), "feeAsset", in.meta.get("sc"));
        u.trades.add(trade);
        u.positions.remove((Long) pos.get("id"));
        pushUserData(u, "tradeSubs", trade, "subUserTradesEvt", map("trades", List.of(trade)));
        pushUserData(u, "positionSubs", pos, "subUserPositionsEvt", map("delete", List.of(map("id", pos.get("id")))));
        return ok("closePositionRes", q, "pos", map("id", pos.get("positionID"), "sym", id.get("sym")));
    }

    /** Subscribes to the user's open orders, positions or trades of an account (optionally one instrument) and pushes the snapshot. */
    private Map<String, Object> subscribeUserData(WebSocket c, User u, Map<String, Map<String, Object>> subs, Map<String, Object> q, String event) {
        obj(q.get("subscriptions")).forEach((cid, ch) -> {
            subs.put(cid, obj(ch));
            List<Object> items = new ArrayList<>();
            Iterable<Map<String, Object>> source = event.equals("subUserOpenOrdersEvt") ? u.orders.values() : event.equals("subUserTradesEvt") ? u.trades : u.positions.values();
            for (Map<String, Object> item : source) if (matches(obj(ch), item)) items.add(event.equals("subUserPositionsEvt") ? withProfitLoss(item) : item);
            send(c, map("eventName", event, "clientID", cid, "code", "OK", "data", event.equals("subUserTradesEvt") ? map("trades", items) : map("snapshot", items)));
        });
        return null;
    }

    private void pushUserData(User u, String subsField, Map<String, Object> item, String event, Map<String, Object> data) {
        conns.forEach((c, conn) -> {
            if (user(conn.token) != u) return;
            Map<String, Map<String, Object>> subs = subsField.equals("orderSubs") ? conn.orderSubs : subsField.equals("positionSubs") ? conn.positionSubs : conn.tradeSubs;
            subs.forEach((cid, ch) -> { if (matches(ch, item)) send(c, map("eventName", event, "clientID", cid, "code", "OK", "data", data)); });
        });
    }

    private static boolean matches(Map<String, Object> channel, Map<String, Object> item) {
        Map<String, Object> id = obj(item.get("instrumentID"));
        return String.valueOf(channel.get("credentialID")).equals(str(item.get("credentialID")))
                && (channel.get("exchange") == null || channel.get("exchange").equals(id.get("ex")))
                && (channel.get("symbol") == null || channel.get("symbol").equals(id.get("sym")));
    }

    private List<Object> promoEvents(User u) {
        List<Object> events = new ArrayList<>();
        for (Object e : list(data.get("promoEvents"))) {
            Map<String, Object> event = new LinkedHashMap<>(obj(e));
            if (u.claimedPromoEvents.contains(str(event.get("id")))) event.put("status", "claimed");
            events.add(event);
        }
        return events;
    }

    /**
     * The data file's paywall experiment (cohort, state, days) as the user stands in it, from the day they were created:
     * the days they signed in, their trades' volume in US dollars and whether they have alerts; a Pro user is in none.
     */
    private Map<String, Object> paywallExperiment(User u) {
        Map<String, Object> exp = obj(data.get("paywallExperiment"));
        if (exp.isEmpty() || u.status.contains(PRO)) return null;
        long end = u.created + (long) num(exp.get("days")) * 86_400_000L;
        double volume = 0;
        for (Map<String, Object> t : u.trades) {
            Double px = usdPrice(str(t.get("totalAsset")));
            if (px != null) volume += num(t.get("total")) * px;
        }
        return map("cohort", exp.get("cohort"), "state", exp.get("state"), "startDate", u.created, "endDate", end,
                "daysRemaining", Math.max(0, (end - System.currentTimeMillis()) / 86_400_000L), "activeDays", new ArrayList<>(u.activeDays),
                "tradeVolumeUsd", Market.r(volume, 2), "hasAlerts", !u.alerts.isEmpty() || !u.advAlerts.isEmpty());
    }

    /** A reward is a trial of a feature (featureStatuses of authRes/authUpdate), never a paid status. */
    private Map<String, Object> claimPromoEvent(WebSocket c, User u, Map<String, Object> q) {
        String id = str(q.get("promoEventId"));
        Map<String, Object> event = list(data.get("promoEvents")).stream().map(StubServer::obj)
                .filter(e -> String.valueOf(e.get("id")).equals(id)).findFirst().orElse(null);
        if (event == null) return err(q, "claimPromoEventRewardRes", "NOT_FOUND", "Unknown promo event " + id);
        if (!u.claimedPromoEvents.add(id)) return err(q, "claimPromoEventRewardRes", "ALREADY_CLAIMED", "The reward was already claimed");
        if (event.get("rewardFeature") != null) u.features.put(str(event.get("rewardFeature")), event.get("rewardDuration"));
        send(c, ok("claimPromoEventRewardRes", q));
        return map("eventName", "authUpdate", "st", u.status, "ps", u.purchases, "ip", List.of(), "ls", limits(u), "featureStatuses", u.features);
    }

    /** Advanced alerts count in the same active-alert limit as the price alerts. */
    private Map<String, Object> createAdvAlert(User u, Map<String, Object> q, long now) {
        Map<String, Object> al = new LinkedHashMap<>(obj(q.get("data")));
        al.putIfAbsent("id", UUID.randomUUID().toString());
        al.putIfAbsent("status", ENABLED);
        // Like the server, it names the instrument and sets the expiry the user's plan gives ("alExp").
        Map<String, Object> iid = obj(al.get("instrumentID"));
        Market.Inst in = iid == null ? null : market.get(iid.get("ex"), iid.get("sym"));
        if (in != null) {
            al.putIfAbsent("exchangeName", in.ex);
            al.putIfAbsent("symbolTitle", in.meta.get("fc") + "/" + in.meta.get("sc"));
        }
        al.putIfAbsent("created", now);
        al.putIfAbsent("expiration", now + java.time.Duration.parse(str(obj(limits(u)).get("alExp"))).toMillis());
        if (isEnabled(al) && overLimit(u, 1))
            return err(q, "createAlertRes", ALERT_LIMIT_EXCEEDED, "Active alert limit reached");
        u.advAlerts.put(str(al.get("id")), al);
        return ok("createAlertRes", q, "data", al);
    }

    private Map<String, Object> updateAdvAlert(User u, Map<String, Object> q) {
        Map<String, Object> al = obj(q.get("data")), old = u.advAlerts.get(str(al.get("id")));
        if (old == null) return err(q, "updateAlertRes", "NOT_FOUND", "Unknown alert " + al.get("id"));
        if (isEnabled(al) && !isEnabled(old) && overLimit(u, 1))
            return err(q, "updateAlertRes", ALERT_LIMIT_EXCEEDED, "Active alert limit reached");
        old.putAll(al);
        return ok("updateAlertRes", q, "data", old);
    }

    /** Deletes the listed alerts, or with no list all alerts of the given status. */
    private Map<String, Object> deleteAdvAlerts(User u, Map<String, Object> q) {
        Map<String, Object> d = obj(q.get("data"));
        if (d.get("alerts") != null) list(d.get("alerts")).forEach(id -> u.advAlerts.remove(str(id)));
        else if (d.get("status") != null) u.advAlerts.values().removeIf(a -> String.valueOf(d.get("status")).equalsIgnoreCase(str(a.get("status"))));
        return ok("deleteAlertsRes", q);
    }

    private Map<String, Object> advAlertsStatus(User u, Map<String, Object> q) {
        Map<String, Object> d = obj(q.get("data"));
        List<Map<String, Object>> hit = new ArrayList<>();
        for (Object id : list(d.get("alerts"))) if (u.advAlerts.containsKey(str(id))) hit.add(u.advAlerts.get(str(id)));
        long enabling = hit.stream().filter(a -> !isEnabled(a)).count();
        if (ENABLED.equalsIgnoreCase(str(d.get("status"))) && overLimit(u, enabling))
            return err(q, "updateAlertsStatusRes", ALERT_LIMIT_EXCEEDED, "Active alert limit reached");
        hit.forEach(a -> a.put("status", d.get("status")));
        return ok("updateAlertsStatusRes", q);
    }

    private static boolean isEnabled(Map<String, Object> advAlert) {
        return ENABLED.equalsIgnoreCase(str(advAlert.get("status")));
    }

    private Map<String, Object> createAlert(User u, Map<String, Object> q, long now) {
        Map<String, Object> al = new LinkedHashMap<>(obj(q.get("al")));
        al.putIfAbsent("id", UUID.randomUUID().toString());
        al.putIfAbsent("st", ENABLED);
        al.put("ts", now);
        if (hasStatus(al, List.of(ENABLED)) && overLimit(u, 1))
            return err(q, "crtAlRes", ALERT_LIMIT_EXCEEDED, "Active alert limit reached");
        u.alerts.put(str(al.get("id")), describe(al));
        return ok("crtAlRes", q, "al", al);
    }

    /** The alert with its instrument's own price precision and titles, from the market data. */
    private Map<String, Object> describe(Map<String, Object> al) {
        Map<String, Object> id = obj(al.get("iid"));
        Market.Inst in = market.get(id.get("ex"), id.get("sym"));
        if (in == null) return al;
        Map<String, Object> d = market.dto(in, System.currentTimeMillis());
        al.put("pp", in.pp);
        al.put("symbolTitle", d.get("symbolTitle"));
        al.put("symbolSubtitle", d.get("symbolSubtitle"));
        return al;
    }

    private Map<String, Object> updateAlert(User u, Map<String, Object> q) {
        Map<String, Object> al = obj(q.get("al")), old = u.alerts.get(str(al.get("id")));
        if (old == null) return err(q, "updAlRes", "NOT_FOUND", "Unknown alert " + al.get("id"));
        if (hasStatus(al, List.of(ENABLED)) && !hasStatus(old, List.of(ENABLED)) && overLimit(u, 1))
            return err(q, "updAlRes", ALERT_LIMIT_EXCEEDED, "Active alert limit reached");
        old.putAll(al);
        return ok("updAlRes", q, "al", describe(old));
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
        long active = u.alerts.values().stream().filter(a -> hasStatus(a, List.of(ENABLED))).count()
                + u.advAlerts.values().stream().filter(StubServer::isEnabled).count();
        return adding > 0 && active + adding > num(obj(limits(u)).get("al"));
    }

    private static boolean hasStatus(Map<String, Object> alert, List<Object> statuses) {
        return statuses.stream().anyMatch(s -> String.valueOf(s).equalsIgnoreCase(String.valueOf(alert.get("st"))));
    }

    private User user(String token) {
        return users.computeIfAbsent(userKey(token), t -> new User());
    }

    /** The topic catalog of the data file, with the enabled flags the user set (by topic id) merged in. */
    private Map<String, Object> topics(User u) {
        Map<String, Object> set = u.topics != null ? obj(u.topics) : Map.of();
        Map<Object, Object> enabled = new HashMap<>();
        for (Object t : list(set.getOrDefault("topics", List.of()))) {
            Object on = obj(t).get("enabled");
            if (on != null) enabled.put(obj(t).get("id"), on);
        }
        List<Object> topics = new ArrayList<>();
        for (Object t : list(data.getOrDefault("notificationTopics", List.of()))) {
            Map<String, Object> topic = new LinkedHashMap<>(obj(t));
            topic.put("enabled", enabled.getOrDefault(topic.get("id"), topic.get("enabled")));
            topics.add(topic);
        }
        return map("enabled", set.getOrDefault("enabled", true), "topics", topics);
    }

    /** A JWT-shaped ID token ("header.payload.signature") names its user by the payload's user_id; any other token is its own key. */
    static String userKey(String token) {
        if (token == null) return "";
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                Object id = obj(JSON.fromJson(new String(java.util.Base64.getUrlDecoder().decode(parts[1]), java.nio.charset.StandardCharsets.UTF_8))).get("user_id");
                if (id != null) return "user:" + id;
            } catch (IOException | RuntimeException e) {
                // not a JWT payload: the whole token is the key
            }
        }
        return token;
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
