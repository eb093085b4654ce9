/*
 * Moshi adapter that reads and writes ClaimPromoEventRequest as a JSON object with the keys token,
 * promoEventId and responseId. fromJson walks the object in any order, matches each name against
 * options, skips unknown names, and requires token and promoEventId to be both present and
 * non-null. responseId is not a constructor argument, so it is assigned to the built request
 * afterwards, and only when the JSON contained that key. toJson writes all three keys in a fixed
 * order.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClaimPromoEventRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClaimPromoEventRequest>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the 0, 1
     * and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "promoEventId",
        "responseId",
    )

    /**
     * A single non-null String adapter serves both token and promoEventId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token"
    )

    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "responseId",
    )

    override fun fromJson(reader: JsonReader): ClaimPromoEventRequest {
        var token: String? = null
        var promoEventRid: String? = null
        var responseId: String? = null
        // Separates an absent responseId from an explicit null. With {"responseId":null} the
        // request gets null; without the key, it keeps the value the request class gives it.
        var responseIdSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader
                    )

                // The error names both the Kotlin property promoId and the JSON key promoEventId.
                1 -> promoEventRid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "promoId",
                        "promoEventId",
                        reader
                    )

                2 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val request = ClaimPromoEventRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            promoId = promoEventRid ?: throw Util.missingProperty(
                "promoId",
                "promoEventId",
                reader
            ),
        )
        if (responseIdSet) {
            request.responseId = responseId
        }
        return request
    }

    override fun toJson(writer: JsonWriter, value_: ClaimPromoEventRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("promoEventId")
        stringAdapter.toJson(writer, value_.promoId)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClaimPromoEventRequest)"
}
