/*
 * Parses and writes CreateAlertResponse using four keys, building the object directly through its
 * constructor because no property has a default. responseId and code share one String adapter and
 * are required: an explicit null fails inside the loop, and an absent key fails after endObject.
 * message and al may be absent or null and then stay null.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.alert.data.entity.AlertDto

internal class CreateAlertResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateAlertResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "responseId",
            "code",
            "message",
            "al",
    )

    /**
     * Named for responseId, but it also reads and writes code; messageAdapter is a separate field
     * used only for the nullable message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "responseId"
    )

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "message"
    )

    private val alertAdapter: JsonAdapter<com.zalveria.android.feature.alert.data.entity.AlertDto> = moshi.adapter(
            AlertDto::class.java,
            emptySet(),
            "alert"
    )

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(CreateAlertResponse)") }

    override fun fromJson(reader: JsonReader): CreateAlertResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var alert: com.zalveria.android.feature.alert.data.entity.AlertDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"responseId":null} throws here through unexpectedNull, while omitting
                // responseId entirely throws missingProperty below.
                0 -> responseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "responseId",
                        "responseId",
                        reader,
                )
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader,
                )
                2 -> message = messageAdapter.fromJson(reader)
                // A null or missing al leaves alert null, so callers must handle a response that
                // carries no alert.
                3 -> alert = alertAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateAlertResponse(
                responseId = responseId ?: throw Util.missingProperty("responseId", "responseId",
                        reader),
                code = code ?: throw Util.missingProperty("code", "code", reader),
                message = message,
                alert = alert,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateAlertResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the options order, and writer.name is called for message and al even when
        // their values are null.
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("al")
        alertAdapter.toJson(writer, value_.alert)
        writer.endObject()
    }
}
