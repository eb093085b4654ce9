/*
 * Converts ErrorResponse to and from a flat JSON object, requiring non-null strings for responseId
 * and code while leaving message optional.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ErrorResponseJsonAdapter(moshi: Moshi): JsonAdapter<ErrorResponse>() {

    private val options = JsonReader.Options.of(
        "responseId",
        "code",
        "message"
    )

    /**
     * This adapter serves only responseId and code, and a JSON null read through it is caught by
     * the elvis checks below rather than accepted.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "responseId")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(ErrorResponse)"

    override fun fromJson(reader: JsonReader): ErrorResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails here with unexpectedNull, so
                // {"responseId":null} throws before the rest of the object is read.
                0 -> responseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseId", "responseId", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Absent keys are caught only after the whole object is consumed, so
        // {"responseId":"a","message":"x"} reaches this point with code still null and throws
        // missingProperty for code.
        return ErrorResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
        // A null value is rejected rather than written, so a caller that needs to write null must
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value.responseId)

        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)

        writer.endObject()
    }
}
