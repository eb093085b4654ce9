/*
 * Turns an order reply object into a BitsaneOrderResponse that wraps one BitsaneOrder built from
 * its order_id and message fields. A JSON array yields null instead.
 */
package org.knowm.xchange.bitsane.dto.trade;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

class BitsaneOrderResponseDeserializer extends JsonDeserializer<BitsaneOrderResponse> {

    @Override
    public BitsaneOrderResponse deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

        JsonNode jsonNode = jp.getCodec().readTree(jp);
        if (jsonNode.isArray()) {
            return null;
        }

        // An absent field becomes an empty string rather than null, because path() returns a
        // missing node.
        String orderId = jsonNode.path("order_id").asText();

        String message = jsonNode.path("message").asText();

        BitsaneOrder order = new BitsaneOrder(orderId, message);

        return new BitsaneOrderResponse(order);
    }
}
