/*
 * Converts TradeSubscriptionResponse to and from JSON. Only clientID is required, so a missing key
 * or a JSON null for it fails the read. Code, message and data stay null when absent. Keys are
 * matched by their index in the options table, and unknown keys are skipped along with their
 * values. The response is built only after the whole object is consumed.
 */
package com.zalveria.android.feature.trade.list.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
internal class TradeSubscriptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TradeSubscriptionResponse>() {

    /**
     * A key's position in this list is its branch number in fromJson, so reordering the list
     * without the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientID", "code", "message", "data")

    private val clientIdAdapter: JsonAdapter<String> =
        MoshiAdapters.adapterFor(moshi, String::class.java, "clientId", "adapter(...)")

    /**
     * One String adapter serves both code and message, and its null results are kept as they are,
     * unlike clientIdAdapter, whose null is rejected.
     */
    private val stringAdapter: JsonAdapter<String> =
        MoshiAdapters.adapterFor(moshi, String::class.java, "code", "adapter(...)")

    private val dataAdapter: JsonAdapter<TradesDto> =
        MoshiAdapters.adapterFor(moshi, TradesDto::class.java, "data", "adapter(...)")

    override fun fromJson(reader: JsonReader): TradeSubscriptionResponse {
        var clientId: String? = null
        var code: String? = null
        var message: String? = null
        var data: TradesDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientId = clientIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "clientId",
                    "clientID",
                    reader
                )
                1 -> code = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                3 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 for a name not in options, so the name and its whole
                    // value are consumed before the loop reads the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TradeSubscriptionResponse(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientID", reader),
            code = code,
            message = message,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: TradeSubscriptionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("clientID")
        clientIdAdapter.toJson(writer, value_.clientId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
        JsonAdapterHelper.buildSizedString(47, "GeneratedJsonAdapter(TradeSubscriptionResponse)")
}
