/*
 * Jackson routes a place-order reply through the nested deserializer, which reads the whole tree
 * and passes only its "order" child to the constructor. The init block then maps that child to
 * DeribitLimitUserOrder. If mapping throws an IOException, the trace is printed and result stays
 * null.
 */
package org.knowm.xchange.deribit.dto.trade

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.io.IOException

@JsonDeserialize(using = DeribitPlaceOrderResponse.Companion.DeribitBaseResponseDeserializer::class)
class DeribitPlaceOrderResponse(jsonNode: JsonNode) {
    /**
     * Declared above init so its null initializer runs first; placed after init, it would
     * overwrite the parsed value.
     */
    var result: DeribitLimitUserOrder? = null

    companion object {
        class DeribitBaseResponseDeserializer : JsonDeserializer<DeribitPlaceOrderResponse>() {
            @Throws(IOException::class)
            override fun deserialize(
                jp: JsonParser,
                ct: DeserializationContext
            ): DeribitPlaceOrderResponse {
                val oc = jp.codec as ObjectMapper
                val node = oc.readTree<JsonNode>(jp)
                // path returns a missing node rather than null when "order" is absent, so the
                // constructor always receives a node.
                return DeribitPlaceOrderResponse(node.path("order"))
            }
        }
    }

    init {
        try {
            // A fresh mapper is built here, so settings on the parser's codec do not apply.
            val mapper = ObjectMapper()
            result = mapper.readValue(
                jsonNode.toString(),
                object : TypeReference<DeribitLimitUserOrder?>() {}) as DeribitLimitUserOrder?
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
