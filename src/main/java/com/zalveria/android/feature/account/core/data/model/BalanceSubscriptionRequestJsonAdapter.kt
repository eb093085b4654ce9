/*
 * Reads and writes a balance subscription request as a JSON object with a token string and a
 * subscriptions object. The subscriptions object is decoded by a map adapter built for String keys
 * and BalanceChannelDto values, which passes each value to the channel adapter. Both keys are
 * required: reading fails if either is missing or null. Any other key is skipped.
 */
package com.zalveria.android.feature.account.core.data.model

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
class BalanceSubscriptionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BalanceSubscriptionRequest>() {
    /**
     * Slot 0 is token and slot 1 is subscriptions; the when branches in fromJson depend on this
     * order.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "token",
        "subscriptions"
    )

    private val tokenAdapter: JsonAdapter<String> = MoshiAdapters.classAdapter(
        moshi,
        String::class.java,
        "token",
        "adapter(...)"
    )

    private val subscriptionsAdapter: JsonAdapter<Map<String, BalanceChannelDto>> = JsonAdapterHelper.typeAdapter(
        moshi,
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            BalanceChannelDto::class.java
        ),
        "subscriptions",
        "adapter(...)"
    )

    override fun fromJson(reader: JsonReader): BalanceSubscriptionRequest {
        var token: String? = null
        var subscriptions: Map<String, BalanceChannelDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                // An empty JSON object is accepted here and yields an empty map; only a null value
                // is rejected.
                1 -> subscriptions = subscriptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BalanceSubscriptionRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            subscriptions = subscriptions ?: throw Util.missingProperty("subscriptions", "subscriptions", reader),
        )
    }

    /**
     * Only token and subscriptions are written, in that order; the event name passed to BaseEvent
     * is not written by this method.
     */
    override fun toJson(writer: JsonWriter, value_: BalanceSubscriptionRequest?) {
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

    override fun toString(): String = JsonAdapterHelper.sizedString(48, "GeneratedJsonAdapter(BalanceSubscriptionRequest)")
}
