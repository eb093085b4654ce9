/*
 * Converts PositionSubscriptionRequest to and from JSON with two required members, "token" and
 * "subscriptions". Reading fills locals through the option table and checks both after the object
 * closes. Writing emits exactly those two members, so the value passed to BaseEvent does not
 * appear in this adapter's output.
 */
package com.zalveria.android.feature.position.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class PositionSubscriptionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PositionSubscriptionRequest>() {

    private val options = JsonReader.Options.of("token", "subscriptions")

    private val tokenAdapter: JsonAdapter<String> =
        MoshiAdapters.classAdapter(moshi, String::class.java, "token", "adapter(...)")

    /**
     * Built from the parameterized type Map<String, PositionChannelDto>, so the adapter is
     * requested for string keys with PositionChannelDto values.
     */
    private val subscriptionsAdapter: JsonAdapter<Map<String, PositionChannelDto>> = JsonAdapterHelper.typeAdapter(
        moshi,
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            PositionChannelDto::class.java
        ),
        "subscriptions",
        "adapter(...)",
    )

    override fun fromJson(reader: JsonReader): PositionSubscriptionRequest {
        var token: String? = null
        var subscriptions: Map<String, PositionChannelDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "token" and 1 is "subscriptions", and other names are skipped. An
            // explicit null in either member is rejected inside the loop. An empty object {}
            // passes the loop and fails on the missing-token check below.
            when (reader.selectName(options)) {
                0 -> {
                    token = tokenAdapter.fromJson(reader)
                    if (token == null) throw Util.unexpectedNull("token", "token", reader)
                }
                1 -> {
                    subscriptions = subscriptionsAdapter.fromJson(reader)
                    if (subscriptions == null) throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // token is checked first, so an object missing both members reports token.
        if (token == null) throw Util.missingProperty("token", "token", reader)
        if (subscriptions == null) throw Util.missingProperty("subscriptions", "subscriptions", reader)

        return PositionSubscriptionRequest(
            token = token,
            subscriptions = subscriptions,
        )
    }

    /**
     * Refuses a null request. Wrap with nullSafe to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: PositionSubscriptionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token"); tokenAdapter.toJson(writer, value_.token)
        writer.name("subscriptions"); subscriptionsAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }

    override fun toString(): String =
        JsonAdapterHelper.stringOfCapacity(49, "GeneratedJsonAdapter(PositionSubscriptionRequest)")
}
