/*
 * Holds static lookup tables keyed by upper-case exchange names, filled once when the class loads.
 * exchangeUrls maps fourteen names to base URLs, while exchangeClasses maps only BITMEX to its
 * XChange exchange class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.knowm.xchange.bitmex.BitmexExchange;

public abstract class ExchangeRegistry {
    /**
     * Keys are exact upper-case names, so HashMap.get returns null for any other spelling, such as
     * "bitmex", and for every name other than BITMEX.
     */
    public static final HashMap exchangeClasses;
    /**
     * Looking up a name not put below, or one in different case, returns null.
     */
    public static final HashMap exchangeUrls;

    static {
        ArrayList list = new ArrayList();
        exchangeClasses = new HashMap();
        exchangeUrls = new HashMap();
        // All of the map locals alias exchangeUrls, so each put lands in the same map.
        HashMap map = exchangeUrls;
        map.put("BITBAY", "https://bitbay.net");
        // This is the only class entry; a lookup of "KRAKEN" here yields null even though it has a
        // URL.
        exchangeClasses.put("BITMEX", BitmexExchange.class);
        HashMap map2 = exchangeUrls;
        map2.put("BITMEX", "https://www.bitmex.com");
        HashMap map3 = exchangeUrls;
        map3.put("BITSTAMP", "https://www.bitstamp.net");
        HashMap map4 = exchangeUrls;
        map4.put("BL3P", "https://api.bl3p.eu");
        HashMap map5 = exchangeUrls;
        map5.put("BLEUTRADE", "https://bleutrade.com/api");
        HashMap map6 = exchangeUrls;
        map6.put("CEXIO", "https://cex.io");
        HashMap map7 = exchangeUrls;
        map7.put("COINCHECK", "https://coincheck.jp");
        HashMap map8 = exchangeUrls;
        map8.put("HUOBI", "https://api.huobi.pro");
        HashMap map9 = exchangeUrls;
        map9.put("INDODAX", "https://indodax.com");
        HashMap map10 = exchangeUrls;
        map10.put("ITBIT", "https://api.itbit.com");
        HashMap map11 = exchangeUrls;
        map11.put("KRAKEN", "https://api.kraken.com");
        HashMap map12 = exchangeUrls;
        map12.put("LYKKE", "https://hft-api.lykke.com");
        HashMap map13 = exchangeUrls;
        map13.put("QUOINE", "https://api.quoine.com");
        HashMap map14 = exchangeUrls;
        map14.put("THEROCK", "https://api.therocktrading.com");
        list.add("BITBAY");
        list.add("BITMEX");
        list.add("BITSTAMP");
        list.add("BL3P");
        list.add("BLEUTRADE");
        list.add("CEXIO");
        list.add("COINCHECK");
        list.add("HUOBI");
        list.add("INDODAX");
        list.add("ITBIT");
        list.add("KRAKEN");
        list.add("LYKKE");
        list.add("QUOINE");
        list.add("THEROCK");
    }

}
