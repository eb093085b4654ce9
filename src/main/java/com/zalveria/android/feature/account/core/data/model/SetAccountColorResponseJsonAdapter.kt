/*
 * Reads and writes SetAccountColorResponse as a JSON object with the keys responseId, code and
 * message. fromJson gathers each known key into a local variable, ignores any other key, then
 * builds the response. toJson emits the three keys in that order. Every field is nullable, so no
 * key is required and nothing here throws for a null or missing value.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class SetAccountColorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SetAccountColorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")
    /**
     * One nullable String adapter serves all three fields because they share the same type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): SetAccountColorResponse {
        reader.beginObject()
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indices 0, 1 and 2 follow the order in options; unknown names get -1 and are
                // skipped along with their values.
                0 -> responseId = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // A missing key and an explicit null both end as null here; for example, {"code":"E1"}
        // gives a null responseId and message.
        return SetAccountColorResponse(responseId, code, message)
    }

    override fun toJson(writer: JsonWriter, value_: SetAccountColorResponse?) {
        // Null input is rejected; writing a null response needs nullSafe() wrapping.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetAccountColorResponse)"
}
