package org.knowm.xchange.indodax.dto.trade;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.knowm.xchange.currency.CurrencyPair;

/**
 * JSON deserializer of the "orders" object in the open orders response, which holds an array of
 * orders per currency pair key.
 *
 * <p>The orders are traversed field by field, because the amount keys depend on the currency.
 */
class IndodaxOrderDeserializer extends JsonDeserializer<IndodaxOpenOrder> {

  /**
   * A field that is absent or has empty text gives null rather than a parse error; other
   * non-numeric text still throws NumberFormatException.
   */
  private static BigDecimal getNumberIfPresent(JsonNode cashTotal) {
    String val = cashTotal.asText();
    if (val.isEmpty()) {
      return null;
    }
    return new BigDecimal(val);
  }

  /**
   * Extract order data from iterating orders under specific <code>CurrencyPair</code>
   */
  public static List<IndodaxOrder> deserializeFromNode(JsonNode node) {
    // A non-array node gives an empty list, not null.
    List<IndodaxOrder> orderList = new ArrayList<>();
    if (node.isArray()) {
      // Traverse all orders
      for (JsonNode order : node) {
        // mandatory info:
        String orderType = order.path("type").asText();
        // Missing "order_id" or "submit_time" reads as 0 through path(), so no exception is raised
        // here.
        Long orderId = order.path("order_id").asLong();
        Long submitTimeSec = order.path("submit_time").asLong();
        /*
         * Order amounts are available separately based on quote/base currencies, hence the
         * order amount is divided by the price if the order is buy.
         */
        BigDecimal limitPrice = getNumberIfPresent(order.path("price"));
        // Stays null when the order has no "order_<currency>" amount key.
        BigDecimal originVolume = null;
        // the volume is taken from the "order_<currency>" amount key
        Iterator<Map.Entry<String, JsonNode>> fields = order.fields();
        // The amount value must parse as a number or BigDecimal throws.
        while (fields.hasNext()) {
          final Map.Entry<String, JsonNode> field = fields.next();
          final String key = field.getKey();
          if (key.startsWith("order_") && !key.equals("order_id")) {
            final String[] split = key.split("_");
            originVolume = new BigDecimal(field.getValue().asText());
            // Only keys whose prefix before "_" is "order" reach here and are converted.
            switch (split[0]) {
              case "order":
                // Needs a non-null, non-zero price, or the divide throws. The result is rounded
                // to 34 significant digits under HALF_EVEN, so "1000000" / "250000" gives 4 and
                // "100" / "3" gives 33.33...
                if (orderType.equalsIgnoreCase("buy")) {
                  // Buy order amount is expressed in the quote currency.
                  originVolume = originVolume.divide(limitPrice, MathContext.DECIMAL128);
                }
                break;
              default:
                break;
            }
          }
        }

        // Seconds are turned into milliseconds, so submit_time 1500000000 becomes 1500000000000.
        orderList.add(
            new IndodaxOrder(
                orderType,
                orderId,
                submitTimeSec * 1000,
                limitPrice,
                originVolume));
      }
    }
    return orderList;
  }

  @Override
  public IndodaxOpenOrder deserialize(JsonParser p, DeserializationContext ctxt)
      throws IOException {
    // Store to individual order list using CurrencyPair
    Map<CurrencyPair, List<IndodaxOrder>> individualLists = new HashMap<>();
    // Reads the whole response tree at once; a missing "orders" field gives no iterations and an
    // empty map.
    JsonNode node = p.getCodec().readTree(p);
    // loops through currency pair children nodes under "orders"
    Iterator<Map.Entry<String, JsonNode>> orders = node.path("orders").fields();
    while (orders.hasNext()) {
      Map.Entry<String, JsonNode> currencyNode = orders.next();
      // "btc_idr" becomes "BTC/IDR"-style text for the CurrencyPair constructor; a repeated key
      // replaces the earlier list.
      String currencyPairKey = currencyNode.getKey().replace("_", "/");
      CurrencyPair currencyPair = new CurrencyPair(currencyPairKey);
      individualLists.put(currencyPair, deserializeFromNode(currencyNode.getValue()));
    }
    return new IndodaxOpenOrder(individualLists);
  }
}
