/*
 * Converts PositionUnsubscriptionRequest to and from a JSON object with keys token and clientIDs.
 * Reading matches each key against options, decodes it with the matching delegate and skips
 * unknown keys. Both fields are required, so the request is built only once both have been seen
 * with non-null values. Writing always emits both keys.
 */
package com.zalveria.android.feature.position.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PositionUnsubscriptionRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PositionUnsubscriptionRequest>() {
    /**
     * Index 0 is token and index 1 is clientIDs, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "clientIDs")
    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    /**
     * A parameterized List<String> type makes Moshi decode each element as a string.
     */
    private val clientIdsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "clientIds")

    override fun toString(): String =
        StringBuilder(51).append("GeneratedJsonAdapter(PositionUnsubscriptionRequest)").toString()

    override fun fromJson(reader: JsonReader): PositionUnsubscriptionRequest {
        var token: String? = null
        var clientIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> clientIds = clientIdsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientIds", "clientIDs", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"token":"t"} with no clientIDs gets here and throws a missing-property error
        // for clientIds.
        return PositionUnsubscriptionRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            clientIds = clientIds ?: throw Util.missingProperty("clientIds", "clientIDs", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PositionUnsubscriptionRequest?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("clientIDs")
        clientIdsAdapter.toJson(writer, value.clientIds)
        writer.endObject()
    }

}
