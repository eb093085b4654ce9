/*
 * Stand-in for the coins REST API (unnamed.CoinApi, the discover tab), for running the app and its tests
 * on this machine. It listens on 127.0.0.1 only and answers JSON over HTTP GET from the sample data file
 * (stubs/coins-data.json: coins with their categories and sectors, prices in USD, rates to other assets):
 *  - "v2/coins/list": the coins, narrowed by "filter" (part of the name or code), "groupId"/"categories"/
 *    "sectors" (comma-separated ids; a coin in any of them), every "<field>[above]"/"<field>[below]" bound
 *    (an "above" greater than the "below" asks for the values outside them),
 *    sorted by "sort" (a field, by default rank) in "sortOrder" (asc, by default, or desc), then paged by
 *    "offset" and "num";
 *  - "v2/coins/filter-boundaries": each number field's least and greatest value over the coins;
 *  - "v2/coins/details" (id), "v1/coins/categories", "v1/coins/sectors", "v1/coins/category" (id),
 *    "v1/coins/sector" (id): a group's market cap and volume are its coins' sums, its changes their
 *    market-cap-weighted averages.
 * Money values are converted to "targetAsset" (USD by default); an unknown asset or id answers 404.
 *
 * Run: java -cp <classpath> com.zalveria.stub.StubCoinServer <port>
 * In tests: new StubCoinServer().start(0), then getPort(), and stop().
 */
package com.zalveria.stub;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class StubCoinServer {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final List<String> MONEY = Arrays.asList("price", "marketCap", "volume24h");

    private final Map<String, Object> data;
    private HttpServer server;

    public StubCoinServer() throws IOException {
        this(Path.of("stubs", "coins-data.json"));
    }

    @SuppressWarnings("unchecked")
    public StubCoinServer(Path dataFile) throws IOException {
        data = (Map<String, Object>) JSON.fromJson(Files.readString(dataFile));
    }

    public static void main(String[] args) throws Exception {
        StubCoinServer s = new StubCoinServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StubCoinServer on http://127.0.0.1:" + s.getPort() + "/");
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        Object body;
        Double rate = rates().get(q.getOrDefault("targetAsset", "USD"));
        if (rate == null) body = null;
        else if (path.equals("v2/coins/list")) body = list(q, rate);
        else if (path.equals("v2/coins/details")) body = details(find(coins(), q.get("id"), rate));
        else if (path.equals("v1/coins/categories")) body = groups("categories", rate);
        else if (path.equals("v1/coins/sectors")) body = groups("sectors", rate);
        else if (path.equals("v1/coins/category")) body = find(groups("categories", rate), q.get("id"), 1);
        else if (path.equals("v1/coins/sector")) body = find(groups("sectors", rate), q.get("id"), 1);
        else if (path.equals("v2/coins/filter-boundaries")) body = boundaries(rate);
        else body = null;
        byte[] out = (body == null ? "{\"message\":\"not found\"}" : JSON.toJson(plain(body))).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(body == null ? 404 : 200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private List<Map<String, Object>> list(Map<String, String> q, double rate) {
        String text = q.getOrDefault("filter", "").toLowerCase(Locale.ROOT);
        List<String> groups = new ArrayList<>();
        for (String key : new String[] {"groupId", "categories", "sectors"}) {
            if (q.containsKey(key)) groups.addAll(Arrays.asList(q.get(key).split(",")));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> coin : coins()) {
            Map<String, Object> c = priced(coin, rate);
            if (!((String) c.get("name")).toLowerCase(Locale.ROOT).contains(text)
                && !((String) c.get("code")).toLowerCase(Locale.ROOT).contains(text)) continue;
            if (!groups.isEmpty() && groups.stream().noneMatch(g -> ids(c, "categories").contains(g) || ids(c, "sectors").contains(g))) continue;
            if (inBounds(c, q)) out.add(c);
        }
        String sort = q.getOrDefault("sort", "rank");
        Comparator<Map<String, Object>> order = sort.equals("name")
            ? Comparator.comparing((Map<String, Object> c) -> ((String) c.get("name")).toLowerCase(Locale.ROOT))
            : Comparator.comparing((Map<String, Object> c) -> number(c.get(field(sort))), Comparator.nullsLast(Comparator.naturalOrder()));
        out.sort("desc".equals(q.get("sortOrder")) ? order.reversed() : order);
        int offset = Math.min(Integer.parseInt(q.getOrDefault("offset", "0")), out.size());
        int num = Integer.parseInt(q.getOrDefault("num", "100"));
        List<Map<String, Object>> page = new ArrayList<>(out.subList(offset, Math.min(out.size(), offset + num)));
        page.forEach(c -> { c.remove("categories"); c.remove("sectors"); });
        return page;
    }

    /**
     * Every "<field>[above]" and "<field>[below]" bound of the query holds for the coin; a field whose
     * "above" bound is greater than its "below" bound asks for the values outside the two.
     */
    private static boolean inBounds(Map<String, Object> c, Map<String, String> q) {
        for (Map.Entry<String, String> e : q.entrySet()) {
            boolean above = e.getKey().endsWith("[above]");
            if (!above && !e.getKey().endsWith("[below]")) continue;
            String name = e.getKey().substring(0, e.getKey().indexOf('['));
            Double v = number(c.get(field(name)));
            double bound = Double.parseDouble(e.getValue());
            String other = q.get(name + (above ? "[below]" : "[above]"));
            boolean outside = other != null && (above ? bound > Double.parseDouble(other) : bound < Double.parseDouble(other));
            if (v == null) return false;
            if (outside) {
                double low = above ? Double.parseDouble(other) : bound, high = above ? bound : Double.parseDouble(other);
                if (v > low && v < high) return false;
            } else if (above ? v < bound : v > bound) {
                return false;
            }
        }
        return true;
    }

    /** The coin list's sort and filter names are the data's field names, the changes aside. */
    private static String field(String name) {
        return name.startsWith("change") ? "changePercent" + name.substring(6) : name;
    }

    private List<Map<String, Object>> groups(String kind, double rate) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : list(data.get(kind))) {
            Map<String, Object> group = new LinkedHashMap<>(g);
            List<String> codes = new ArrayList<>();
            double cap = 0, volume = 0;
            double[] change = new double[3];
            String[] periods = {"24h", "7d", "30d"};
            for (Map<String, Object> coin : coins()) {
                if (!ids(coin, kind).contains(g.get("id"))) continue;
                codes.add((String) coin.get("code"));
                double c = number(coin.get("marketCap"));
                cap += c;
                volume += number(coin.get("volume24h"));
                for (int i = 0; i < 3; i++) change[i] += c * number(coin.get("changePercent" + periods[i]));
            }
            group.put("coins", codes);
            group.put("marketCap", cap * rate);
            group.put("volume24h", volume * rate);
            for (int i = 0; i < 3; i++) group.put("changePercent" + periods[i], cap == 0 ? 0 : change[i] / cap);
            out.add(group);
        }
        return out;
    }

    private Map<String, Object> find(List<Map<String, Object>> items, String id, double rate) {
        for (Map<String, Object> item : items) {
            if (String.valueOf(item.get("id")).replaceAll("\\.0$", "").equals(id)) return rate == 1 ? item : priced(item, rate);
        }
        return null;
    }

    /** A coin's details name its categories and sectors, give its 24h volume as "volume" and its changes by period under "priceChangePercent". */
    private Map<String, Object> details(Map<String, Object> coin) {
        if (coin == null) return null;
        Map<String, Object> c = new LinkedHashMap<>(coin);
        for (String kind : new String[] {"categories", "sectors"}) {
            List<Map<String, Object>> named = new ArrayList<>();
            for (Map<String, Object> g : list(data.get(kind))) if (ids(coin, kind).contains(g.get("id"))) named.add(g);
            c.put(kind, named);
        }
        c.put("volume", c.remove("volume24h"));
        // the changes in percent by period, as "priceChangePercent": {"percent24h": ...}
        Map<String, Object> percent = new LinkedHashMap<>();
        for (String period : new String[] {"24h", "7d", "30d", "60d", "90d", "1y"}) {
            Object value = c.remove("changePercent" + period);
            if (value != null) percent.put("percent" + period, value);
        }
        c.put("priceChangePercent", percent);
        return c;
    }

    /** Each number field's least and greatest value over the coins, under its filter's name. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> boundaries(double rate) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> coin : coins()) {
            priced(coin, rate).forEach((key, value) -> {
                if (!(value instanceof Number) || key.equals("id")) return;
                double v = number(value);
                String name = key.startsWith("changePercent") ? "change" + key.substring(13) : key;
                Map<String, Object> b = (Map<String, Object>) out.computeIfAbsent(name, k -> new LinkedHashMap<>(Map.of("min", v, "max", v)));
                b.put("min", Math.min((Double) b.get("min"), v));
                b.put("max", Math.max((Double) b.get("max"), v));
            });
        }
        return Map.of("boundaries", out);
    }

    private Map<String, Object> priced(Map<String, Object> coin, double rate) {
        Map<String, Object> c = new LinkedHashMap<>(coin);
        for (String key : MONEY) if (c.get(key) != null) c.put(key, number(c.get(key)) * rate);
        return c;
    }

    private List<Map<String, Object>> coins() {
        return list(data.get("coins"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Double> rates() {
        return (Map<String, Double>) data.get("rates");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) {
        return (List<Map<String, Object>>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(Map<String, Object> coin, String kind) {
        return (List<String>) coin.getOrDefault(kind, List.of());
    }

    /** Whole numbers as integers, the rest to 10 significant digits (no binary fractions on the wire). */
    @SuppressWarnings("unchecked")
    private static Object plain(Object o) {
        if (o instanceof Double) {
            BigDecimal d = new BigDecimal((Double) o).round(new MathContext(10)).stripTrailingZeros();
            return d.scale() <= 0 ? (Object) d.longValueExact() : (Object) d.doubleValue();
        }
        if (o instanceof List) return ((List<Object>) o).stream().map(StubCoinServer::plain).collect(Collectors.toList());
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> m.put(k, plain(v)));
            return m;
        }
        return o;
    }

    private static Double number(Object o) {
        return o == null ? null : ((Number) o).doubleValue();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
