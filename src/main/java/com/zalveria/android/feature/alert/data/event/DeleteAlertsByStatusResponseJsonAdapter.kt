/*
 * Converts DeleteAlertsByStatusResponse between its Kotlin form and a JSON object keyed
 * responseId, code and message. fromJson walks the keys in any order, keeping the last value for a
 * repeated key. It builds the object only once the JSON object ends, so a missing responseId or
 * code fails with an error carrying the reader's path. toJson writes the keys in a fixed order.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteAlertsByStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAlertsByStatusResponse>() {
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")
    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "responseId")
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    override fun fromJson(reader: JsonReader): DeleteAlertsByStatusResponse? {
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
                    // code shares the non-null String adapter with responseId, so a null for
                    // either key fails immediately with the JSON key named in the error.
                    code = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
                2 -> {
                    // message is nullable: an explicit null and a missing key both leave it null.
                    message = messageAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteAlertsByStatusResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteAlertsByStatusResponse?) {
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
     * 50 is the exact length of the result: 21 characters of prefix, 28 for
     * DeleteAlertsByStatusResponse and one closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("DeleteAlertsByStatusResponse").append(')')
    }
}
