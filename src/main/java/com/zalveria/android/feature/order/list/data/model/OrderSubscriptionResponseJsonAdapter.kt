/*
 * Reads and writes OrderSubscriptionResponse as a JSON object with the keys clientID, code,
 * message and data. Only clientID is required: fromJson throws if it is null or absent, while the
 * other three stay null when missing or null. A single String adapter serves both code and
 * message. toJson writes all four keys in a fixed order.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderSubscriptionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderSubscriptionResponse>() {
    /**
     * Index order 0 to 3 matches the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("clientID", "code", "message", "data")
    private val clientIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "clientId")
    private val codeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")
    private val dataAdapter: JsonAdapter<OrderUpdateDto?> =
        moshi.adapter(OrderUpdateDto::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): OrderSubscriptionResponse {
        reader.beginObject()

        var clientId: String? = null
        var code: String? = null
        var message: String? = null
        var data: OrderUpdateDto? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientId = clientIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientId", "clientID", reader)

                // Unlike clientID, a null here is accepted and kept, as it is for message and
                // data.
                1 -> code = codeAdapter.fromJson(reader)
                2 -> message = codeAdapter.fromJson(reader)
                3 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched names are not consumed by selectName, so skipName runs before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"clientID":"a","extra":1} yields clientId a with code, message and data all
        // null.
        return OrderSubscriptionResponse(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientID", reader),
            code = code,
            message = message,
            data = data
        )
    }

    /**
     * Throws on a null response instead of writing null.
     */
    override fun toJson(writer: JsonWriter, value: OrderSubscriptionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("clientID")
        clientIdAdapter.toJson(writer, value.clientId)
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("message")
        codeAdapter.toJson(writer, value.message)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "OrderSubscriptionResponse" + ")"
}
