/*
 * Converts GetAllAlertsResponse to and from a JSON object, handing each field to an adapter taken
 * from the given Moshi instance. fromJson gathers values into locals in any key order, skips keys
 * it does not know, and builds the response only after the object closes. It fails if responseId
 * or code is null or never appears. toJson always writes all four keys in the same fixed order.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAllAlertsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAllAlertsResponse>() {

    /**
     * The order here must match the when branches in fromJson: responseId is 0, code 1, message 2
     * and data 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseId",
        "code",
        "message",
        "data")

    /**
     * Shared by responseId and code because both are non-null strings; a null result is rejected
     * by the elvis checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val dataAdapter: JsonAdapter<GetAllAlertsResponse.Data?> =
        moshi.adapter(GetAllAlertsResponse.Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): GetAllAlertsResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var data: GetAllAlertsResponse.Data? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseId",
                    "responseId", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                    reader)
                2 -> message = messageAdapter.fromJson(reader)
                3 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // The name and value of an unknown key are both consumed, so the loop moves on
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local at null. A missing responseId or code
        // therefore throws here, while message and data stay null.
        return GetAllAlertsResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAllAlertsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        // Null message or data values still go through their adapters, so their keys are written
        // rather than left out.
        messageAdapter.toJson(writer, value_.message)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity is the text's length: 21 for "GeneratedJsonAdapter(", plus 20 for the class
     * name, plus 1 for ")" gives 42.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(GetAllAlertsResponse)") }
}
