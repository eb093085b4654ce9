/*
 * Parses and writes ClosePositionResponse as a JSON object with "responseId", "code", "message"
 * and "pos". Only code is required; each of the other three may be null or absent, and both cases
 * yield null. fromJson collects values into locals, skips unknown keys and constructs the response
 * after endObject, and toJson emits all four keys in a fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.network.websocket.entity.dto.ClosePositionDto

class ClosePositionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClosePositionResponse>() {

    /**
     * Indexes 0 to 3 here must line up with the when branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "responseId",
        "code",
        "message",
        "pos",
    )

    val responseIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Typed as nullable, so "pos": null is accepted without error.
     */
    val positionAdapter: JsonAdapter<ClosePositionDto?> =
        moshi.adapter(ClosePositionDto::class.java, emptySet(), "position")

    override fun fromJson(reader: JsonReader): ClosePositionResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var position: ClosePositionDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                }

                1 -> {
                    // code is the one field that rejects a JSON null; the other branches store
                    // null as is.
                    code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader,
                    )
                }

                2 -> {
                    // message reads through the nullable String adapter built for responseId; both
                    // are nullable strings, so one adapter serves both.
                    message = responseIdAdapter.fromJson(reader)
                }

                3 -> {
                    position = positionAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Example: {"code":"OK"} yields responseId, message and position all null, while {} throws
        // missingProperty for code.
        return ClosePositionResponse(
            responseId = responseId,
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            position = position,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClosePositionResponse?) {
        val value = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)

        writer.name("code")
        codeAdapter.toJson(writer, value.code)

        writer.name("message")
        // message is written with the same shared String adapter it was read with, so the read and
        // write sides match.
        responseIdAdapter.toJson(writer, value.message)

        writer.name("pos")
        positionAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ClosePositionResponse").append(')')
    }
}
