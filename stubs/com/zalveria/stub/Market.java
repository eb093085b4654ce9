/*
 * Market data for StubServer, the stand-in for the app's own server when the app and its tests run
 * on this machine. It loads the sample data file (stubs/market-data.json), places the file's bars so
 * that the last one closes when each instrument's live bar opens, and moves the live price once a
 * second along the file's own closes. Bars, order books, trades and snapshots are computed from that.
 */
package com.zalveria.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.zalveria.stub.StubServer.list;
import static com.zalveria.stub.StubServer.map;
import static com.zalveria.stub.StubServer.num;
import static com.zalveria.stub.StubServer.obj;
import static com.zalveria.stub.StubServer.str;

final class Market {
    static final long MINUTE = 60_000L, DAY = 1440 * MINUTE, MONDAY = 4 * DAY, STEPS = 5;
    private static final Map<String, Long> MINUTES = Map.ofEntries(Map.entry("m1", 1L), Map.entry("m5", 5L),
            Map.entry("m10", 10L), Map.entry("m15", 15L), Map.entry("m30", 30L), Map.entry("h1", 60L),
            Map.entry("h4", 240L), Map.entry("d1", 1440L), Map.entry("d4", 5760L), Map.entry("w1", 10080L),
            Map.entry("w2", 20160L), Map.entry("mn", 40320L));

    /** One instrument: its file entry, bars {t,o,h,l,c,v,delta} (the last one live) and recent trades. */
    static final class Inst {
        final Map<String, Object> meta;
        final String ex, sym;
        final int pp;
        final List<double[]> bars = new ArrayList<>();
        final Deque<Map<String, Object>> trades = new ArrayDeque<>();
        double[] closes;
        double px;
        long step, tradeSeq;

        Inst(Map<String, Object> meta) {
            this.meta = meta;
            ex = str(meta.get("ex"));
            sym = str(meta.get("sym"));
            pp = (int) num(meta.get("pp"));
        }
    }

    final Map<String, Object> data;
    final long base;
    final Map<String, Inst> insts = new LinkedHashMap<>();

    Market(Map<String, Object> data, long now) {
        this.data = data;
        base = tfMillis(str(data.get("baseTimeframe")));
        long open = now - now % base;
        for (Object o : list(data.get("instruments"))) {
            Inst in = new Inst(obj(o));
            List<Object> rows = list(in.meta.get("bars"));
            in.closes = new double[rows.size()];
            for (int i = 0; i < rows.size(); i++) {
                List<Object> r = list(rows.get(i));
                double[] b = {open - (rows.size() - i) * base, 0, 0, 0, 0, 0, 0};
                for (int k = 0; k < 6; k++) b[k + 1] = num(r.get(k));
                in.bars.add(b);
                in.closes[i] = b[4];
            }
            in.px = in.closes[in.closes.length - 1];
            in.bars.add(new double[]{open, in.px, in.px, in.px, in.px, 0, 0});
            in.step = (in.closes.length - 1) * STEPS; // start at the last close, walking back
            for (Object t : list(data.get("trades"))) {
                List<Object> tr = list(t);
                double px = r(in.px * (1 + num(tr.get(3))), in.pp);
                in.trades.addLast(trade(in, now - (long) num(tr.get(0)) * 1000, str(tr.get(1)), px, num(tr.get(2)) / px));
            }
            insts.put(in.ex + "." + in.sym, in);
        }
    }

    Inst get(Object ex, Object sym) {
        return insts.get(ex + "." + sym);
    }

    /** Moves every live price one step along its closes (forth, then back) and records it as a trade. */
    void tick(long now) {
        List<Object> sizes = list(data.get("trades"));
        for (Inst in : insts.values()) {
            double[] live = in.bars.get(in.bars.size() - 1);
            if (now >= live[0] + base) in.bars.add(live = new double[]{now - now % base, in.px, in.px, in.px, in.px, 0, 0});
            int n = in.closes.length;
            long seg = in.step / STEPS % (2L * (n - 1));
            int i = (int) (seg < n - 1 ? seg : 2L * (n - 1) - seg), j = seg < n - 1 ? i + 1 : i - 1;
            double f = (in.step % STEPS + 1) / (double) STEPS;
            double px = r(in.closes[i] + (in.closes[j] - in.closes[i]) * f, in.pp);
            List<Object> tr = list(sizes.get((int) (in.step++ % sizes.size())));
            String side = px > in.px ? "buy" : px < in.px ? "sell" : str(tr.get(1));
            double sz = r(num(tr.get(2)) / px, 5);
            in.px = px;
            live[2] = Math.max(live[2], px);
            live[3] = Math.min(live[3], px);
            live[4] = px;
            live[5] = r(live[5] + sz, 5);
            live[6] = r(live[6] + (side.equals("buy") ? sz : -sz), 5);
            in.trades.addFirst(trade(in, now, side, px, sz));
            while (in.trades.size() > 50) in.trades.removeLast();
        }
    }

    private Map<String, Object> trade(Inst in, long t, String side, double px, double sz) {
        sz = r(sz, 5);
        return map("tid", String.valueOf(++in.tradeSeq), "sd", side, "t", t, "px", px, "sz", sz, "tot", r(px * sz, in.pp));
    }

    static long tfMillis(String tf) {
        Long m = tf == null ? null : MINUTES.get(tf.toLowerCase(Locale.ROOT));
        if (m == null) throw new IllegalArgumentException("unknown timeframe " + tf);
        return m * MINUTE;
    }

    static long bucket(long t, String tf, long len) {
        switch (tf.toLowerCase(Locale.ROOT)) {
            case "mn":
                return Instant.ofEpochMilli(t).atOffset(ZoneOffset.UTC).toLocalDate().withDayOfMonth(1)
                        .atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
            case "w1": case "w2":
                return Math.floorDiv(t - MONDAY, len) * len + MONDAY;
            default:
                return t - Math.floorMod(t, len);
        }
    }

    /** The last n bars of timeframe tf opening before {@code before}, aggregated from the base bars. */
    List<Map<String, Object>> bars(Inst in, String tf, String type, int n, Long before) {
        long len = tfMillis(tf);
        List<double[]> out = new ArrayList<>();
        if (len < base) return List.of(); // the data holds nothing finer than its base bars
        for (double[] b : in.bars) {
            long t = bucket((long) b[0], tf, len);
            if (before != null && t >= before) break;
            double[] a = out.isEmpty() ? null : out.get(out.size() - 1);
            if (a == null || a[0] != t) out.add(a = new double[]{t, b[1], b[2], b[3], b[4], 0, 0, 0});
            a[2] = Math.max(a[2], b[2]);
            a[3] = Math.min(a[3], b[3]);
            a[4] = b[4];
            a[5] += b[5];
            a[6] += b[6];
            a[7] = b == in.bars.get(in.bars.size() - 1) ? 1 : 0;
        }
        if ("ha".equalsIgnoreCase(type)) heikinAshi(out);
        List<Map<String, Object>> res = new ArrayList<>();
        for (double[] a : out.subList(Math.max(0, out.size() - n), out.size()))
            res.add(map("o", r(a[1], in.pp), "h", r(a[2], in.pp), "l", r(a[3], in.pp), "c", r(a[4], in.pp),
                    "v", r(a[5], 5), "dt", r(a[6], 5), "mt", (long) a[0], "cur", a[7] == 1));
        return res;
    }

    private static void heikinAshi(List<double[]> bars) {
        double po = 0, pc = 0;
        for (int i = 0; i < bars.size(); i++) {
            double[] b = bars.get(i);
            double c = (b[1] + b[2] + b[3] + b[4]) / 4, o = i == 0 ? (b[1] + b[4]) / 2 : (po + pc) / 2;
            b[2] = Math.max(b[2], Math.max(o, c));
            b[3] = Math.min(b[3], Math.min(o, c));
            b[1] = po = o;
            b[4] = pc = c;
        }
    }

    /** Open, high, low and volume of the bars opening at or after {@code from}. */
    double[] stats(Inst in, long from) {
        double[] s = {Double.NaN, -Double.MAX_VALUE, Double.MAX_VALUE, 0};
        for (double[] b : in.bars) {
            if (b[0] < from) continue;
            if (Double.isNaN(s[0])) s[0] = b[1];
            s[1] = Math.max(s[1], b[2]);
            s[2] = Math.min(s[2], b[3]);
            s[3] += b[5];
        }
        return s;
    }

    /** Rows around the live price from the file's levels (price offset, quote notional). */
    List<Map<String, Object>> book(Inst in, String side) {
        boolean ask = side.equals("asks");
        List<Map<String, Object>> rows = new ArrayList<>();
        double tot = 0;
        for (Object o : list(obj(data.get("book")).get(side))) {
            List<Object> lv = list(o);
            double px = BigDecimal.valueOf(in.px * (1 + (ask ? 1 : -1) * num(lv.get(0))))
                    .setScale(in.pp, ask ? RoundingMode.CEILING : RoundingMode.FLOOR).doubleValue();
            double sz = r(num(lv.get(1)) / px, 5);
            tot = r(tot + sz, 5);
            rows.add(map("px", px, "sz", sz, "tot", tot, "sd", ask ? "sell" : "buy"));
        }
        return rows;
    }

    Map<String, Object> orderBook(Inst in, long now) {
        return map("t", now, "a", book(in, "asks"), "b", book(in, "bids"));
    }

    /** The instrument as the app's InstrumentDto (search results and snapshots). */
    Map<String, Object> dto(Inst in, long now) {
        Map<String, Object> m = in.meta, cur = obj(data.get("currencies"));
        double[] s = stats(in, now - DAY);
        String rl = str(m.get("rl"));
        String edn = in.ex;
        for (Object e : list(data.get("exchanges"))) if (in.ex.equals(obj(e).get("n"))) edn = str(obj(e).get("edn"));
        return map("id", map("ex", in.ex, "sym", in.sym), "edn", edn, "symbolTitle", m.get("fc") + "/" + m.get("sc"),
                "symbolSubtitle", cur.get(m.get("fc")), "fc", m.get("fc"), "sc", m.get("sc"), "txc", m.get("fc"),
                "fcn", cur.get(m.get("fc")), "scn", cur.get(m.get("sc")), "rl", rl,
                "ba", book(in, "asks").get(0).get("px"), "bb", book(in, "bids").get(0).get("px"),
                "o", s[0], "h", s[1], "l", s[2], "v", r(s[3], 5), "px", in.px, "pp", in.pp, "mpi", m.get("mpi"),
                "txp", new BigDecimal(rl).scale(), "walletIds", List.of(), "trFeat", List.of());
    }

    static double r(double x, int scale) {
        return BigDecimal.valueOf(x).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
