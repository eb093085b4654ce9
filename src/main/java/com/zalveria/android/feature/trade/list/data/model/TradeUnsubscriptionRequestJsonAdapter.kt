/*
 * Converts TradeUnsubscriptionRequest to and from a JSON object with the keys token and clientIDs.
 * fromJson reads the keys in any order and drops unknown ones. It rejects the result if either key
 * is missing or null, but accepts an empty clientIDs array. toJson writes token and then
 * clientIDs, and refuses a null request rather than writing a JSON null.
 */
package com.zalveria.android.feature.trade.list.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
internal class TradeUnsubscriptionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TradeUnsubscriptionRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token", "clientIDs")

    private val tokenAdapter: JsonAdapter<String> =
        MoshiAdapters.adapterFor(moshi, String::class.java, "token", "adapter(...)")

    /**
     * Built as a parameterized type so Moshi knows the list's element type, which erasure would
     * otherwise hide.
     */
    private val clientIdsAdapter: JsonAdapter<List<String>> = JsonAdapterHelper.adapterForType(
        moshi,
        Types.newParameterizedType(List::class.java, String::class.java),
        "clientIds",
        "adapter(...)"
    )

    override fun fromJson(reader: JsonReader): TradeUnsubscriptionRequest {
        var token: String? = null
        var clientIdsValue: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> clientIdsValue = clientIdsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientIds", "clientIDs", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both values are checked here because a key that never appeared leaves its variable null.
        // The error names the Kotlin property first and the JSON key second, for example clientIds
        // and then clientIDs.
        return TradeUnsubscriptionRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            clientIds = clientIdsValue
                ?: throw Util.missingProperty("clientIds", "clientIDs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TradeUnsubscriptionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("clientIDs")
        clientIdsAdapter.toJson(writer, value_.clientIds)
        writer.endObject()
    }

    override fun toString(): String =
        JsonAdapterHelper.buildSizedString(48, "GeneratedJsonAdapter(TradeUnsubscriptionRequest)")
}
