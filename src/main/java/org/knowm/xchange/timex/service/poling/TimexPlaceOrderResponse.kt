/*
 * Turns the JSON reply to an order placement into a TimexUserOrder held in result. The custom
 * deserializer reads the whole reply as a tree and hands it to the constructor, which writes the
 * node back to text and binds it with a fresh ObjectMapper.
 */
package org.knowm.xchange.timex.service.poling

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import org.knowm.xchange.timex.dto.trade.TimexUserOrder
import java.io.IOException

@JsonDeserialize(using = TimexPlaceOrderResponse.Companion.TimexBaseResponseDeserializer::class)
class TimexPlaceOrderResponse(jsonNode: JsonNode) {
    var result: TimexUserOrder?=null
    init {
        try {
            // Each response builds its own ObjectMapper, and an IOException leaves result null, so
            // TimexTradeServiceRaw.placeOrder then returns an empty order id.
            result = ObjectMapper().readValue<TimexUserOrder>(jsonNode.toString(), object : TypeReference<TimexUserOrder>() {})
        } catch (e: IOException) {
            // result stays null when the node cannot be parsed
        }
    }

    companion object {
        class TimexBaseResponseDeserializer : JsonDeserializer<TimexPlaceOrderResponse>() {
            @Throws(IOException::class)
            override fun deserialize(jp: JsonParser, ct: DeserializationContext): TimexPlaceOrderResponse {
                // The cast requires that the parser's codec is an ObjectMapper, and the whole
                // reply is read as one tree before any field is bound.
                val node = (jp.codec as ObjectMapper).readTree<JsonNode>(jp)
                return TimexPlaceOrderResponse(node)
            }
        }
    }
}
