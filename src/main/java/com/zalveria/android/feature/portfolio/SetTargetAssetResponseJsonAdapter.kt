/*
 * Reads and writes SetTargetAssetResponse as a JSON object whose three keys are all optional
 * strings. Unknown keys are skipped when reading, and toJson writes every name in a fixed order.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetTargetAssetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SetTargetAssetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")

    /**
     * This one nullable String adapter serves all three fields; the "responseId" argument only
     * labels it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): SetTargetAssetResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = nullableStringAdapter.fromJson(reader)
                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched key is consumed together with its value, so anything nested
                    // under it is skipped as well.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key and a JSON null both leave the field null, so callers cannot tell the two
        // apart.
        return SetTargetAssetResponse(responseId = responseId, code = code, message = message)
    }

    override fun toJson(writer: JsonWriter, value: SetTargetAssetResponse?) {
        // A null response is rejected here rather than written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value.responseId)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetTargetAssetResponse)"
}
