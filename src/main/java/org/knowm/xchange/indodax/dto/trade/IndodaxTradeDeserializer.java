/*
 * Builds one IndodaxUserTrade from a JSON trade object by walking its fields and dispatching on
 * each key, so field order does not matter. The known keys fill the trade id, order id, type,
 * price and time, and fee is skipped. Every other key is read as the traded amount. Keys absent
 * from the object leave their value null, and a node that is not an object yields a trade whose
 * fields are all null.
 */
package org.knowm.xchange.indodax.dto.trade;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON deserialize to <code>IndodaxUserTrade</code>
 */
class IndodaxTradeDeserializer extends JsonDeserializer<IndodaxUserTrade> {
  /**
   * Returns null for a node whose text is empty instead of letting BigDecimal throw; any other
   * text must parse as a number.
   */
  private static BigDecimal getNumberIfPresent(JsonNode cashTotal) {
    String val = cashTotal.asText();
    if (val.isEmpty()) {
      return null;
    }
    return new BigDecimal(val);
  }

  @Override
  public IndodaxUserTrade deserialize(JsonParser p, DeserializationContext ctxt)
      throws IOException {
    String tid = null, orderId = null, type = null;
    BigDecimal amount = null, price = null;
    Date time = null;
    JsonNode node = p.getCodec().readTree(p);
    if (node instanceof ObjectNode) {
      Iterator<Map.Entry<String, JsonNode>> fields = ((ObjectNode) node).fields();
      while (fields.hasNext()) {
        Map.Entry<String, JsonNode> field = fields.next();
        switch (field.getKey()) {
          case "trade_id":
            tid = field.getValue().asText();
            break;
          case "type":
            type = field.getValue().asText();
            break;
          case "order_id":
            orderId = field.getValue().asText();
            break;
          case "price":
            price = getNumberIfPresent(field.getValue());
            break;
          case "trade_time":
            // trade_time holds seconds while Date takes milliseconds, so 1500000000 becomes
            // 1500000000000.
            time = new Date(field.getValue().asLong() * 1000);
            break;
          case "fee":
            // the fee is ignored
            break;
          default:
            // any other key holds the traded amount
            amount = new BigDecimal(field.getValue().asText());
            break;
        }
      }

    }
    return new IndodaxUserTrade(tid, orderId, type, amount, price, time);
  }
}
