/*
 * Moshi adapter for HyperliquidApprovalDto that delegates each of its three fields to an adapter
 * fetched once from the Moshi instance at construction. Reading accepts the keys in any order and
 * rejects a JSON null for any field at once. After the object closes, it rejects any field that
 * never appeared. Writing always emits action, nonce and signature in that order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HyperliquidApprovalDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HyperliquidApprovalDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "nonce", "signature")
    private val actionAdapter: JsonAdapter<HyperliquidApproveAgentActionDto> = moshi.adapter(
        HyperliquidApproveAgentActionDto::class.java,
        emptySet(),
        "action",
    )
    /**
     * For Long::class.java Moshi supplies its long adapter, which throws on a value that cannot be
     * represented exactly as a long, such as one with a fraction or outside the range, rather than
     * rounding it.
     */
    private val nonceAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "nonce")
    private val signatureAdapter: JsonAdapter<EthSignatureDto> = moshi.adapter(
        EthSignatureDto::class.java,
        emptySet(),
        "signature",
    )

    override fun toString(): String = "GeneratedJsonAdapter(HyperliquidApprovalDto)"

    override fun fromJson(reader: JsonReader): HyperliquidApprovalDto {
        var action: HyperliquidApproveAgentActionDto? = null
        // These nullable locals serve as set-or-not markers, since none of the three fields has a
        // default.
        var nonce: Long? = null
        var signature: EthSignatureDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> action = actionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)
                1 -> nonce = nonceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nonce", "nonce", reader)
                2 -> signature = signatureAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signature", "signature", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in declaration order, so when several keys are absent the error names
        // action first; for example, {"nonce": 1} fails on action, not on signature.
        if (action == null) {
            throw Util.missingProperty("action", "action", reader)
        }
        if (nonce == null) {
            throw Util.missingProperty("nonce", "nonce", reader)
        }
        if (signature == null) {
            throw Util.missingProperty("signature", "signature", reader)
        }

        return HyperliquidApprovalDto(
            action = action,
            nonce = nonce,
            signature = signature,
        )
    }

    override fun toJson(writer: JsonWriter, value_: HyperliquidApprovalDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("nonce")
        nonceAdapter.toJson(writer, value_.nonce)
        writer.name("signature")
        signatureAdapter.toJson(writer, value_.signature)
        writer.endObject()
    }
}
