/*
 * Converts DeleteAdvAlertsResponse to and from JSON with Moshi, using the same three names as the
 * Kotlin properties. fromJson walks the object once, keeps the last value seen for each known key
 * and skips any other key. It then checks the required fields before constructing the response.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteAdvAlertsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAdvAlertsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")

    /**
     * This adapter is shared by responseId and code, which are both non-null strings; message
     * needs its own adapter because it is nullable.
     */
    private val responseIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): DeleteAdvAlertsResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value fails at once through unexpectedNull. A key that never appears
                // fails only after endObject, through missingProperty.
                0 -> responseId = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseId", "responseId", reader)
                1 -> code = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> message = messageAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteAdvAlertsResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteAdvAlertsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        responseIdAdapter.toJson(writer, value_.code)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 45 = 21 for the prefix + 23 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DeleteAdvAlertsResponse").append(')')
    }
}
