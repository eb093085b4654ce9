/*
 * Converts UpdateAdvAlertsStatusResponse to and from JSON with Moshi. One non-null String adapter
 * serves both responseId and code, while a nullable String adapter handles message. On read,
 * responseId and code must be present and non-null, message may be null or absent, and other keys
 * are skipped. On write, the three fields go out in a fixed order.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class UpdateAdvAlertsStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateAdvAlertsStatusResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("responseId", "code", "message")

    /**
     * Shared by responseId and code; the "responseId" argument only names the property in Moshi's
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): UpdateAdvAlertsStatusResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    responseId = stringAdapter.fromJson(reader)
                    if (responseId == null) {
                        throw Util.unexpectedNull("responseId", "responseId", reader)
                    }
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                2 -> {
                    // There is no null check here, so {"responseId":"r","code":"c","message":null}
                    // and the same object without message both yield a null message.
                    message = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()

        if (responseId == null) {
            throw Util.missingProperty("responseId", "responseId", reader)
        }
        // A missing code throws even when responseId was read, so a response without a code cannot
        // be parsed.
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }
        return UpdateAdvAlertsStatusResponse(responseId, code, message)
    }

    override fun toJson(writer: JsonWriter, value: UpdateAdvAlertsStatusResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value.responseId)

        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("message")
        // message is passed to the writer even when it is null; whether the key then appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(51) { append("GeneratedJsonAdapter(UpdateAdvAlertsStatusResponse)") }
}
