/*
 * Indicator values for StubServer, the stand-in for the app's own server: a server computes the
 * indicators that a chart asks for from its own prices, so the stand-in computes each requested
 * indicator that the data file's indicator descriptions describe (stubs/market-data.json,
 * "indicators") from the bars that it sends: a moving average ("sma") is the mean of the closes
 * over its length, an RSI ("rsi") is Wilder's RSI over its length, and each level component stands
 * at its value. A bar before enough history gets no value of that component.
 */
package com.zalveria.stub;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zalveria.stub.StubServer.list;
import static com.zalveria.stub.StubServer.num;
import static com.zalveria.stub.StubServer.obj;
import static com.zalveria.stub.StubServer.str;

final class Indicators {
    private Indicators() {
    }

    /**
     * Puts each requested indicator's values (id to subscription string, such as "type=sma&length=20") into
     * each of the bars (oldest first, as the app's BarDto: "c" the close) under "ind": id to component id to value.
     */
    static void attach(List<Object> descriptions, List<Map<String, Object>> bars, Map<String, Object> requested) {
        double[] closes = new double[bars.size()];
        for (int i = 0; i < closes.length; i++) closes[i] = num(bars.get(i).get("c"));
        requested.forEach((id, subscription) -> {
            Map<String, String> params = new LinkedHashMap<>();
            for (String pair : str(subscription).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            Map<String, Object> desc = null;
            for (Object d : descriptions) if (String.valueOf(obj(d).get("t")).equals(params.get("type"))) desc = obj(d);
            if (desc == null) return;
            Map<String, Object> defaults = new LinkedHashMap<>();
            for (Object p : list(desc.get("prs"))) defaults.put(str(obj(p).get("id")), obj(p).get("d"));
            int length = (int) num(params.getOrDefault("length", str(defaults.get("length"))));
            double[] series = compute(params.get("type"), closes, length);
            if (series == null) return;
            for (int i = 0; i < bars.size(); i++) {
                Map<String, Object> values = new LinkedHashMap<>();
                for (Object c : list(desc.get("cs"))) {
                    Map<String, Object> component = obj(c);
                    if ("level".equals(component.get("t"))) values.put(str(component.get("id")), num(component.get("v")));
                    else if ("points".equals(component.get("t")) && !Double.isNaN(series[i])) values.put(str(component.get("id")), series[i]);
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> ind = (Map<String, Object>) bars.get(i).computeIfAbsent("ind", k -> new LinkedHashMap<String, Object>());
                ind.put(id, values);
            }
        });
    }

    /** The indicator's series over the closes (NaN before enough history); null for a type the stand-in doesn't compute. */
    private static double[] compute(String type, double[] closes, int length) {
        double[] out = new double[closes.length];
        java.util.Arrays.fill(out, Double.NaN);
        switch (String.valueOf(type)) {
            case "sma": {
                for (int i = length - 1; i < closes.length; i++) {
                    double sum = 0;
                    for (int j = i - length + 1; j <= i; j++) sum += closes[j];
                    out[i] = sum / length;
                }
                return out;
            }
            case "rsi": {
                // Wilder's RSI: the first averages are the means of the first length changes, then each is smoothed by 1/length
                double gain = 0, loss = 0;
                for (int i = 1; i < closes.length; i++) {
                    double change = closes[i] - closes[i - 1];
                    double up = Math.max(change, 0), down = Math.max(-change, 0);
                    if (i <= length) {
                        gain += up / length;
                        loss += down / length;
                    } else {
                        gain = (gain * (length - 1) + up) / length;
                        loss = (loss * (length - 1) + down) / length;
                    }
                    if (i >= length) out[i] = loss == 0 ? 100 : 100 - 100 / (1 + gain / loss);
                }
                return out;
            }
            default:
                return null;
        }
    }
}
