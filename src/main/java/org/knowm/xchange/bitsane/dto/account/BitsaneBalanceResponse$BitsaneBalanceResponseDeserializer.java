/*
 * Builds a BitsaneBalanceResponse from a JSON object in which each field value describes one
 * balance. The balance map is keyed by the outer field names, not by the inner currency value. A
 * JSON array yields null instead of a response, so callers must handle a null result.
 */
package org.knowm.xchange.bitsane.dto.account;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class BitsaneBalanceResponseDeserializer extends JsonDeserializer<BitsaneBalanceResponse> {

    @Override
    public BitsaneBalanceResponse deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

        // The whole value is read as a tree so that its kind can be checked before any field is
        // read.
        JsonNode jsonNode = jp.getCodec().readTree(jp);
        if (jsonNode.isArray()) {
            return null;
        }
        Map<String, BitsaneBalance> balances = new HashMap<String, BitsaneBalance>();

        // JsonNode.fields() returns an Iterator, so the lambda adapts it to Iterable for the
        // for-each loop. A field missing from an entry becomes an empty string, not null, because
        // path() returns a missing node.
        for (Map.Entry<String, JsonNode> node : (Iterable<Map.Entry<String, JsonNode>>) () -> jsonNode.fields()) {
            JsonNode field = node.getValue();
            String ccy = field.path("currency").asText();
            String amount = field.path("amount").asText();
            String locked = field.path("locked").asText();
            String total = field.path("total").asText();

            BitsaneBalance xchBalance = new BitsaneBalance(ccy, amount, locked, total);
            balances.put(node.getKey(), xchBalance);
        }

        return new BitsaneBalanceResponse(balances);
    }
}
