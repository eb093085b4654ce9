/*
 * Reads and writes DeleteAlertResponse as a JSON object with responseId, code and message keys.
 * fromJson gathers values in any key order and rejects a null or missing responseId or code with a
 * JsonDataException. It accepts null or absence for message. toJson writes the three keys in a
 * fixed order.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteAlertResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAlertResponse>() {
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")
    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "responseId")
    /**
     * Only message uses a nullable adapter; the single non-null String adapter serves both
     * responseId and code.
     */
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    override fun fromJson(reader: JsonReader): DeleteAlertResponse? {
        reader.beginObject()
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> {
                    responseId = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseId", "responseId", reader)
                }
                1 -> {
                    // code is a String as well, so it reuses the non-null responseIdAdapter; an
                    // explicit null value throws here rather than at construction.
                    code = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
                2 -> {
                    message = messageAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteAlertResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteAlertResponse?) {
        // The adapter rejects a null value outright; callers that need null handling wrap it with
        // nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.name("code")
        responseIdAdapter.toJson(writer, value.code)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 19 for
     * DeleteAlertResponse and one closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DeleteAlertResponse").append(')')
    }
}
