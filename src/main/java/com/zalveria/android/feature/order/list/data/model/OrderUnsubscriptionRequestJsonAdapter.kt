/*
 * Converts OrderUnsubscriptionRequest to and from a JSON object keyed token and clientIDs, mapping
 * clientIDs to the clientIds property. Both keys are required and non-null: fromJson reads keys in
 * any order, skips unknown ones and throws if either is missing or null. toJson writes token, then
 * clientIDs.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderUnsubscriptionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderUnsubscriptionRequest>() {
    /**
     * Position in this list gives the selectName result: token is 0, clientIDs is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "clientIDs")

    private val tokenAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    private val clientIdsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "clientIds"
        )

    override fun fromJson(reader: JsonReader): OrderUnsubscriptionRequest {
        reader.beginObject()

        var token: String? = null
        var clientIds: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)

                // An empty array is accepted and yields an empty list; only a JSON null throws
                // here.
                1 -> clientIds = clientIdsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientIds", "clientIDs", reader)

                -1 -> {
                    // Both calls are needed because selectName leaves an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are detected only here, after endObject, so an object lacking token fails
        // even if clientIDs was valid.
        return OrderUnsubscriptionRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            clientIds = clientIds ?: throw Util.missingProperty("clientIds", "clientIDs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderUnsubscriptionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("clientIDs")
        clientIdsAdapter.toJson(writer, value.clientIds)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "OrderUnsubscriptionRequest" + ")"
}
