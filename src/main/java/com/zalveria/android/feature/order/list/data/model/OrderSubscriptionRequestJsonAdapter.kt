/*
 * Converts OrderSubscriptionRequest to and from a JSON object with the keys token and
 * subscriptions, using Moshi adapters obtained once at construction. Reading loops over keys in
 * any order, matches them against options by index, skips unknown keys and builds the request only
 * after the object closes. Writing emits both keys in a fixed order.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderSubscriptionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderSubscriptionRequest>() {
    /**
     * The key order here fixes the indices that selectName returns in fromJson: 0 for token, 1 for
     * subscriptions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "subscriptions")

    private val tokenAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    private val subscriptionsAdapter: JsonAdapter<Map<String, OrderChannelDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                OrderChannelDto::class.java
            ), emptySet(), "subscriptions"
        )

    override fun fromJson(reader: JsonReader): OrderSubscriptionRequest {
        reader.beginObject()

        var token: String? = null
        var subscriptions: Map<String, OrderChannelDto>? = null

        while (reader.hasNext()) {
            // An explicit JSON null for either key throws at once, while an absent key throws only
            // after endObject; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)

                1 -> subscriptions = subscriptionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "subscriptions",
                        "subscriptions",
                        reader
                    )

                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so the name must
                    // be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OrderSubscriptionRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            subscriptions = subscriptions
                ?: throw Util.missingProperty("subscriptions", "subscriptions", reader)
        )
    }

    /**
     * A null request is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OrderSubscriptionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("subscriptions")
        subscriptionsAdapter.toJson(writer, value.subscriptions)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "OrderSubscriptionRequest" + ")"
}
