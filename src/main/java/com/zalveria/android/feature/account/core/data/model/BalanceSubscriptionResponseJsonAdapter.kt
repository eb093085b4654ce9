/*
 * Moshi adapter that turns BalanceSubscriptionResponse into a JSON object with the keys clientID,
 * code, message and data, and back again. fromJson walks the object once, matching each key
 * against options by index and handing the value to the typed adapter for that slot, then builds
 * the response. toJson writes all four keys in a fixed order, including keys whose values are
 * null. Only clientID is required; the other three may be missing or null.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BalanceSubscriptionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BalanceSubscriptionResponse>() {
    /**
     * The key order here fixes the indices 0 to 3 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("clientID", "code", "message", "data")

    private val clientIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "clientId"
    )

    private val codeAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "code"
    )

    private val dataAdapter: JsonAdapter<BalanceDto?> = moshi.adapter(
        BalanceDto::class.java,
        emptySet(), "data"
    )

    override fun fromJson(reader: JsonReader): BalanceSubscriptionResponse {
        var clientId: String? = null
        var code: String? = null
        var message: String? = null
        var data: BalanceDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientId = clientIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientId", "clientID", reader)
                1 -> code = codeAdapter.fromJson(reader)
                // message uses codeAdapter because both fields are nullable strings.
                2 -> message = codeAdapter.fromJson(reader)
                3 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A clientID that never appeared throws here; an explicit null already threw while
        // reading.
        return BalanceSubscriptionResponse(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientID", reader),
            code = code,
            message = message,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: BalanceSubscriptionResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("clientID")
        clientIdAdapter.toJson(writer, value_.clientId)
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("message")
        codeAdapter.toJson(writer, value_.message)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BalanceSubscriptionResponse)"
}
