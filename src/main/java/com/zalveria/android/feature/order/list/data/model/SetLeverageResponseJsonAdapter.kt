/*
 * Maps SetLeverageResponse to and from JSON with Moshi, sharing one nullable String adapter
 * between responseId and message and using a separate one for code. fromJson leaves responseId and
 * message null when they are absent or null, and it requires code. toJson writes responseId, code
 * and message in that order.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SetLeverageResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SetLeverageResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("responseId", "code", "message")

    /**
     * Both adapters are made from the same String type, so the non-null rule for code is kept by
     * the explicit checks in fromJson rather than by the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): SetLeverageResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    responseId = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    // Example: {"code":null} throws unexpectedNull here, while {} reaches the
                    // constructor call and throws missingProperty for code.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }

                2 -> {
                    // A null or missing message is accepted and stays null.
                    message = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Unlike the request adapter, responseId is a constructor argument here, so no presence
        // flag is needed.
        return SetLeverageResponse(
            responseId = responseId,
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
        )
    }

    override fun toJson(writer: JsonWriter, value: SetLeverageResponse?) {
        // A null response is rejected here, so callers that need JSON null written must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetLeverageResponse)"
}
