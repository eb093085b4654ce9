/*
 * Converts TradeSubscriptionRequest to and from a JSON object with the keys token and
 * subscriptions. Reading makes one pass over the object and matches each key by its index in the
 * options table. It keeps the last value seen for a key and skips unknown keys. The object is
 * built only after the closing brace, so a key that is absent or explicitly null fails the read.
 * Writing emits the two keys in a fixed order, using the same field adapters as reading.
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
internal class TradeSubscriptionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TradeSubscriptionRequest>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is token, 1 is subscriptions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "subscriptions")

    private val tokenAdapter: JsonAdapter<String> =
        MoshiAdapters.adapterFor(moshi, String::class.java, "token", "adapter(...)")

    /**
     * The map type is built at runtime because the generic arguments of Map<String,
     * TradeChannelDto> are erased, and Moshi needs the full parameterized type to decode each
     * value as a TradeChannelDto.
     */
    private val subscriptionsAdapter: JsonAdapter<Map<String, TradeChannelDto>> = JsonAdapterHelper.adapterForType(
        moshi,
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            TradeChannelDto::class.java
        ),
        "subscriptions",
        "adapter(...)"
    )

    override fun fromJson(reader: JsonReader): TradeSubscriptionRequest {
        var token: String? = null
        var subscriptionsValue: Map<String, TradeChannelDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> subscriptionsValue = subscriptionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TradeSubscriptionRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            subscriptions = subscriptionsValue
                ?: throw Util.missingProperty("subscriptions", "subscriptions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TradeSubscriptionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("subscriptions")
        subscriptionsAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }

    override fun toString(): String =
        JsonAdapterHelper.buildSizedString(46, "GeneratedJsonAdapter(TradeSubscriptionRequest)")
}
