/*
 * Moshi adapter that converts ClaimPromoEventResponse to and from a JSON object with the keys
 * responseId, code and message. fromJson reads the fields in any order, skips unknown names, and
 * fails if responseId or code is absent or null. message may be absent or null, and in either case
 * it ends up null. toJson writes the three keys in a fixed order.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClaimPromoEventResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClaimPromoEventResponse>() {
    /**
     * Indices 0, 1 and 2 match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "responseId",
        "code",
        "message",
    )
    /**
     * A non-null String adapter shared by responseId and code, so a JSON null for either of them
     * throws unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "responseId",
    )
    /**
     * Nullable adapter, so a null message is accepted rather than rejected.
     */
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message",
    )

    override fun fromJson(reader: JsonReader): ClaimPromoEventResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "responseId",
                        "responseId",
                        reader
                    )

                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )

                2 -> message = messageAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"responseId":"r","code":"c"} yields message = null, while dropping "code"
        // throws missingProperty naming code.
        return ClaimPromoEventResponse(
            responseId = responseId ?: throw Util.missingProperty(
                "responseId",
                "responseId",
                reader
            ),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClaimPromoEventResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClaimPromoEventResponse)"
}
