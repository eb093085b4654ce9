/*
 * Reads and writes LayoutsDataResponse as a JSON object with the keys "responseId", "code",
 * "message" and "data". fromJson collects each key into a local and ignores unknown keys. It then
 * builds the data class in one call, failing if either required string is absent. toJson emits all
 * four keys in the same order as the options list.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto

class LayoutsDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutsDataResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message", "data")
    /**
     * One String adapter serves both responseId and code. The name passed here only labels the
     * lookup; it does not limit the adapter to that field.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "responseId")
    val messageAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "message")
    val dataAdapter: JsonAdapter<LayoutsDataDto?> = moshi.adapter<LayoutsDataDto?>(LayoutsDataDto::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): LayoutsDataResponse? {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var data: LayoutsDataDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // responseId and code reject an explicit JSON null at once. If the key never
                // appears, the error is missingProperty instead, raised when the object is
                // constructed.
                0 -> responseId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("responseId", "responseId", reader)
                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                // message and data keep a JSON null as null with no error, and they stay null when
                // the key is absent.
                2 -> message = messageAdapter.fromJson(reader)
                // data is handed to whatever adapter Moshi resolves for LayoutsDataDto, so its
                // nested shape and rules live there.
                3 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are evaluated in order, so a response missing both required keys reports
        // responseId first.
        return LayoutsDataResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            data = data,
        )
    }

    /**
     * code goes through stringAdapter, the same instance used for responseId, while message has
     * its own adapter.
     */
    override fun toJson(writer: JsonWriter, value_: LayoutsDataResponse?) {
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
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity of 41 equals the length of "GeneratedJsonAdapter(LayoutsDataResponse)": 21 + 19
     * + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LayoutsDataResponse").append(')')
    }
}
