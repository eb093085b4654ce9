/*
 * Converts the six-field approve-agent action between JSON objects and
 * HyperliquidApproveAgentActionDto. Reading walks the object once, matches each key against a
 * fixed name table and collects values into nullable locals. The DTO is built only after the
 * closing brace, so a missing key is reported only once the whole object has been consumed.
 * Writing emits the same six keys in a fixed order, whatever order the input had.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HyperliquidApproveAgentActionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HyperliquidApproveAgentActionDto>() {

    /**
     * The order of these names sets the indices selectName returns, so it must match branches 0 to
     * 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "hyperliquidChain",
        "signatureChainId",
        "agentAddress",
        "agentName",
        "nonce",
    )

    /**
     * One string adapter serves all five string fields; the "type" argument only labels the
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "nonce",
    )

    override fun fromJson(reader: JsonReader): HyperliquidApproveAgentActionDto {
        var type: String? = null
        var hyperliquidChain: String? = null
        var signatureChainId: String? = null
        var agentAddress: String? = null
        var agentName: String? = null
        var nonce: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value, so the last occurrence
            // wins. An explicit JSON null for any of the six fields is rejected rather than
            // stored.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> hyperliquidChain = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hyperliquidChain", "hyperliquidChain", reader)
                2 -> signatureChainId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signatureChainId", "signatureChainId", reader)
                3 -> agentAddress = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("agentAddress", "agentAddress", reader)
                4 -> agentName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("agentName", "agentName", reader)
                5 -> nonce = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonce", "nonce", reader)
                -1 -> {
                    // selectName returns -1 without consuming the unknown name, so both the name
                    // and its value are skipped to keep the reader aligned; for example an extra
                    // "extra":[1,2] pair is dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each field is checked in argument order, so if both type and nonce are absent the error
        // names type first.
        return HyperliquidApproveAgentActionDto(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            hyperliquidChain = hyperliquidChain
                ?: throw Util.missingProperty("hyperliquidChain", "hyperliquidChain", reader),
            signatureChainId = signatureChainId
                ?: throw Util.missingProperty("signatureChainId", "signatureChainId", reader),
            agentAddress = agentAddress ?: throw Util.missingProperty("agentAddress", "agentAddress", reader),
            agentName = agentName ?: throw Util.missingProperty("agentName", "agentName", reader),
            nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HyperliquidApproveAgentActionDto?) {
        // Null input is refused here; callers that want null output must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("hyperliquidChain")
        stringAdapter.toJson(writer, value_.hyperliquidChain)
        writer.name("signatureChainId")
        stringAdapter.toJson(writer, value_.signatureChainId)
        writer.name("agentAddress")
        stringAdapter.toJson(writer, value_.agentAddress)
        writer.name("agentName")
        stringAdapter.toJson(writer, value_.agentName)
        writer.name("nonce")
        longAdapter.toJson(writer, value_.nonce)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HyperliquidApproveAgentActionDto)"
}
