/*
 * Converts PositionSubscriptionResponse to and from a JSON object with keys clientID, code,
 * message and data. Reading sends each known key to a delegate adapter by its index in options and
 * skips unknown keys; only clientID is required. Writing emits all four keys in a fixed order.
 */
package com.zalveria.android.feature.position.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PositionSubscriptionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PositionSubscriptionResponse>() {
    /**
     * The key order here sets the indices that selectName returns in fromJson: clientID is 0, code
     * 1, message 2 and data 3. Reordering these keys means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientID", "code", "message", "data")
    private val clientIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")
    /**
     * This adapter is shared by code and message, since both are nullable strings.
     */
    private val codeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")
    private val dataAdapter: JsonAdapter<PositionUpdateDto?> =
        moshi.adapter(PositionUpdateDto::class.java, emptySet(), "data")

    override fun toString(): String =
        StringBuilder(50).append("GeneratedJsonAdapter(PositionSubscriptionResponse)").toString()

    override fun fromJson(reader: JsonReader): PositionSubscriptionResponse {
        var clientId: String? = null
        var code: String? = null
        var message: String? = null
        var data: PositionUpdateDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for clientID fails here at once, while a missing key fails later at
                // construction.
                0 -> clientId = clientIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientId", "clientID", reader)
                1 -> code = codeAdapter.fromJson(reader)
                2 -> message = codeAdapter.fromJson(reader)
                3 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PositionSubscriptionResponse(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientID", reader),
            code = code,
            message = message,
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PositionSubscriptionResponse?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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

}
