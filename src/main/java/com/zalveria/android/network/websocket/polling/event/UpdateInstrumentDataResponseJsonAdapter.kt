/*
 * Reads and writes UpdateInstrumentDataResponse as a JSON object for Moshi. fromJson walks the
 * keys, requires non-null responseId and code, and accepts a null or absent message, then calls
 * the constructor once. toJson writes responseId, code and message in that order. Only two String
 * adapters are held: code shares the one stored as responseIdAdapter, since both values are plain
 * strings.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateInstrumentDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateInstrumentDataResponse>() {
    private val options = JsonReader.Options.of(
        "responseId",
        "code",
        "message",
    )

    private val responseIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "responseId")

    /**
     * The result of this adapter is never null-checked, unlike the two required fields.
     */
    private val messageAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): UpdateInstrumentDataResponse {
        reader.beginObject()

        var responseId: String? = null
        var code: String? = null
        var message: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value throws unexpectedNull at once, and absence is reported later by
                // missingProperty, so the two cases give different errors.
                0 -> responseId = responseIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("responseId", "responseId", reader)

                // Reuses the String adapter held for responseId; any String adapter reads the
                // value the same way.
                1 -> code = responseIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)

                // message ends up null both for a JSON null and for a missing key.
                2 -> message = messageAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"responseId":"r1","code":"0"} builds with a null message, while dropping
        // "code" throws missingProperty.
        return UpdateInstrumentDataResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateInstrumentDataResponse?) {
        if (value == null) {
            // A null response cannot be written directly; only a nullSafe() wrapper handles it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)

        writer.name("code")
        // code is written through the same String adapter that reads it.
        responseIdAdapter.toJson(writer, value.code)

        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * 50 = 21 for "GeneratedJsonAdapter(" + 28 for the type name + 1 for ')'.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("UpdateInstrumentDataResponse").append(')')
    }
}
