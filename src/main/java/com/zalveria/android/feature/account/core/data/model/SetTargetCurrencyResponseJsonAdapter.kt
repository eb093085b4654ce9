/*
 * Converts SetTargetCurrencyResponse to and from a JSON object through Moshi, reusing one String
 * adapter for all three fields. Every field is nullable, so fromJson has no required-name checks.
 * Absent names and names whose value is null simply stay null, and unknown names are skipped.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetTargetCurrencyResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SetTargetCurrencyResponse>() {
    /**
     * Positions 0 to 2 map to responseId, code and message in the when branches of fromJson.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "responseId",
        "code",
        "message",
    )
    @JvmField
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(
        reader: JsonReader,
    ): SetTargetCurrencyResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null is stored as null here rather than rejected; for example, {"code":null}
            // yields code = null.
            when (reader.selectName(options)) {
                0 -> responseId = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} builds a response with all three fields null.
        return SetTargetCurrencyResponse(
            responseId = responseId,
            code = code,
            message = message,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SetTargetCurrencyResponse?,
    ) {
        // The response object itself must be non-null, even though each of its fields may be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetTargetCurrencyResponse)"
}
