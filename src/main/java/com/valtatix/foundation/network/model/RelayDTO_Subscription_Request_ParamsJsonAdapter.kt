/*
 * Maps a JSON object with the keys id and data to RelayDTO.Subscription.Request.Params, whose
 * properties are named subscriptionId and subscriptionData. Both keys are required and neither has
 * a default, so fromJson calls the constructor directly without a bit mask or reflection. The id
 * value goes through a Moshi adapter chosen by the SubscriptionIdQualifier annotation rather than
 * the plain SubscriptionId type.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.SubscriptionId
import unnamed.SubscriptionIdQualifier

class RelayDTO_Subscription_Request_ParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RelayDTO.Subscription.Request.Params>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

    /**
     * Passing the qualifier makes Moshi return the adapter registered for SubscriptionId under
     * SubscriptionIdQualifier; the plain type adapter is not used.
     */
    private val subscriptionIdAdapter: JsonAdapter<SubscriptionId> =
        moshi.adapter(SubscriptionId::class.java, setOf(SubscriptionIdQualifier()), "subscriptionId")

    private val subscriptionDataAdapter: JsonAdapter<RelayDTO.Subscription.Request.Params.SubscriptionData> =
        moshi.adapter(RelayDTO.Subscription.Request.Params.SubscriptionData::class.java,
            emptySet(),
            "subscriptionData")

    override fun fromJson(reader: JsonReader): RelayDTO.Subscription.Request.Params {
        var subscriptionId: SubscriptionId? = null
        var subscriptionData: RelayDTO.Subscription.Request.Params.SubscriptionData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Error messages name both the Kotlin property (subscriptionId) and the JSON
                    // key (id), because the two differ.
                    subscriptionId =
                        subscriptionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionId",
                            "id",
                            reader)
                }

                1 -> {
                    subscriptionData =
                        subscriptionDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "subscriptionData", "data", reader)
                }
            }
        }
        reader.endObject()
        // An absent key reaches this point as null and throws missingProperty; an explicit JSON
        // null has already failed inside the loop.
        return RelayDTO.Subscription.Request.Params(
            subscriptionId = subscriptionId
                ?: throw Util.missingProperty("subscriptionId", "id", reader),
            subscriptionData = subscriptionData
                ?: throw Util.missingProperty("subscriptionData", "data", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RelayDTO.Subscription.Request.Params?,
    ) {
        @Suppress("UNCHECKED_CAST")
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Values are written back under the JSON keys id and data, not under the property names.
        writer.beginObject()
        writer.name("id")
        subscriptionIdAdapter.toJson(writer, value.subscriptionId)
        writer.name("data")
        subscriptionDataAdapter.toJson(writer, value.subscriptionData)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(")
        append("RelayDTO.Subscription.Request.Params")
        append(')')
    }
}
