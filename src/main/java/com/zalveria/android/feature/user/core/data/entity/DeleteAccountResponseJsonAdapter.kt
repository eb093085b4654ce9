/*
 * Reads and writes DeleteAccountResponse as a JSON object with "code" and "message" strings.
 * Parsing never fails on a missing or null key, because either field simply stays null. Both
 * fields pass through one shared String adapter.
 */
package com.zalveria.android.feature.user.core.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class DeleteAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAccountResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "message"
    )

    /**
     * One nullable String adapter serves both code and message, since both are plain optional
     * strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DeleteAccountResponse)"

    /**
     * Keys may arrive in any order; an unrecognised key is skipped, and a repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): DeleteAccountResponse {
        var code: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DeleteAccountResponse(
            code = code,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteAccountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, code then message.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
