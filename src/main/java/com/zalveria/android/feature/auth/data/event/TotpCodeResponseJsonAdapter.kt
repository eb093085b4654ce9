/*
 * Moshi adapter for TotpCodeResponse, a reply with only nullable code and message strings. Unknown
 * keys are skipped, and toJson writes both keys for any non-null value.
 */
package com.zalveria.android.feature.auth.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TotpCodeResponseJsonAdapter public constructor(
    moshi: Moshi,
) : JsonAdapter<TotpCodeResponse>() {
    /**
     * Index 0 is code and index 1 is message, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(TotpCodeResponse)"

    override fun fromJson(reader: JsonReader): TotpCodeResponse {
        var code: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                1 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, code first, then message; {"message":"m"} yields code null
        // and message "m".
        return TotpCodeResponse(
            code,
            message
        )
    }

    override fun toJson(writer: JsonWriter, value: TotpCodeResponse?) {
        // A null response is refused; wrap the adapter with nullSafe() to emit JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
