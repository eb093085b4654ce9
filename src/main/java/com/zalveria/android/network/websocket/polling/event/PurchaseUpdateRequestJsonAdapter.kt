/*
 * Converts PurchaseUpdateRequest to and from a JSON object with the keys token, prv, prhs and
 * responseId. It uses one child adapter per property, each taken from the Moshi instance at
 * construction. fromJson reads the object once, stores each known key in a local and skips unknown
 * keys. It then builds the request from the three required values and sets responseId afterwards,
 * but only when that key appeared. toJson always writes all four keys in a fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.PurchaseProvider

class PurchaseUpdateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseUpdateRequest>() {
    /**
     * The order here is the contract for the when branches in fromJson: selectName returns 0 for
     * token, 1 for prv, 2 for prhs and 3 for responseId, so reordering one side alone sends values
     * to the wrong property.
     */
    val options: JsonReader.Options = JsonReader.Options.of("token", "prv", "prhs", "responseId")

    val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    val providerAdapter: JsonAdapter<PurchaseProvider> =
        moshi.adapter(PurchaseProvider::class.java, emptySet(), "provider")
    val receiptsAdapter: JsonAdapter<List<ReceiptDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ReceiptDto::class.java), emptySet(), "receipts")
    val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): PurchaseUpdateRequest {
        var token: String? = null
        var provider: PurchaseProvider? = null
        var receipts: List<ReceiptDto>? = null
        var responseId: String? = null
        // Tells an explicit null apart from an absent key: with "responseId":null the flag is true
        // and null is assigned, while with no key the request keeps whatever responseId it was
        // built with.
        var responseIdSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> provider = providerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("provider", "prv", reader)
                2 -> receipts = receiptsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("receipts", "prhs", reader)
                3 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdSet = true
                }
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value are skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A required key that never appeared throws here, after the whole object has been
        // consumed; an explicit null for it has already thrown inside the loop.
        return PurchaseUpdateRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            provider = provider ?: throw Util.missingProperty("provider", "prv", reader),
            receipts = receipts ?: throw Util.missingProperty("receipts", "prhs", reader)
        ).also {
            if (responseIdSet) it.responseId = responseId
        }
    }

    override fun toJson(writer: JsonWriter, value: PurchaseUpdateRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("prv")
        providerAdapter.toJson(writer, value.provider)
        writer.name("prhs")
        receiptsAdapter.toJson(writer, value.receipts)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseUpdateRequest)"
}
