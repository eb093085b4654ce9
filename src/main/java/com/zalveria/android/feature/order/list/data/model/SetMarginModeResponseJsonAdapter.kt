/*
 * Reads and writes SetMarginModeResponse as a JSON object for Moshi. fromJson stores each
 * recognised key in a local variable, skips unknown keys and then builds the response. toJson
 * always writes all three keys and writes null where responseId or message is null.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetMarginModeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SetMarginModeResponse>() {
    /**
     * selectName returns 0 for responseId, 1 for code and 2 for message, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(SetMarginModeResponse)"

    override fun fromJson(reader: JsonReader): SetMarginModeResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = nullableStringAdapter.fromJson(reader)
                // code must be a non-null string. A JSON null throws here, and an absent key
                // throws missingProperty when the response is built.
                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Unlike the request adapter, this one passes responseId straight into the constructor, so
        // an absent key and a JSON null both give null.
        return SetMarginModeResponse(
            responseId = responseId,
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
        )
    }

    override fun toJson(writer: JsonWriter, value: SetMarginModeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        value.let {
            // Each value is preceded by writer.name because JsonWriter needs a name before every
            // value inside an object.
            writer.name("responseId")
            nullableStringAdapter.toJson(writer, it.responseId)
            writer.name("code")
            stringAdapter.toJson(writer, it.code)
            writer.name("message")
            nullableStringAdapter.toJson(writer, it.message)
        }
        writer.endObject()
    }
}
