/*
 * Turns a response into a list of funding history records. The nested deserializer reads the whole
 * tree, takes the "settlements" node and passes it to the constructor. The constructor rebinds
 * that node as a List of DeribitFundingHistory and stores it in result.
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

/**
 * Every Jackson read of this type goes through the nested deserializer instead of default property
 * binding.
 */
@JsonDeserialize(using = DeribitFundingHistoryResponse.Companion.DeribitBaseResponseDeserializer::class)
class DeribitFundingHistoryResponse(jsonNode: JsonNode) {
    var result: List<DeribitFundingHistory>? = null

    init {
        try {
            // The node is written back to text and parsed again with a new default ObjectMapper,
            // so the calling mapper's settings do not apply here; the anonymous TypeReference
            // keeps the list's element type at runtime.
            this.result = ObjectMapper().readValue(
                    jsonNode.toString(),
                    object : TypeReference<List<DeribitFundingHistory>>() {

                    })
        } catch (e: IOException) {
            // On a parse failure the trace is printed and the exception is passed on to the caller;
            // an absent "settlements" key leaves result null.
            e.printStackTrace()
            if (!jsonNode.isMissingNode) throw e
        }

    }

    companion object {
        class DeribitBaseResponseDeserializer : JsonDeserializer<DeribitFundingHistoryResponse>() {
            @Throws(IOException::class)
            override fun deserialize(jp: JsonParser, ct: DeserializationContext): DeribitFundingHistoryResponse {
                // The parser's codec must be an ObjectMapper, otherwise this cast throws
                // ClassCastException.
                val oc = jp.codec as ObjectMapper
                val node = oc.readTree<JsonNode>(jp)
                // path never returns null; an absent key yields a missing node, which the
                // constructor tolerates when its parse fails.
                return DeribitFundingHistoryResponse(node.path("settlements"))
            }
        }
    }
}
