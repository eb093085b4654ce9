/*
 * Reads and writes TotpTokenDto as a JSON object with a single totpToken field through Moshi.
 * fromJson keeps the last totpToken seen, skips every other key and leaves the field null when it
 * is missing. toJson rejects a null DTO and writes the value under the totpToken name.
 */
package com.zalveria.android.feature.user.totp.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TotpTokenDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TotpTokenDto>() {
    /**
     * Index 0 in fromJson refers to this single entry.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totpToken")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "totpToken")

    public override fun fromJson(reader: JsonReader): TotpTokenDto {
        var t0: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> t0 = nullableStringAdapter.fromJson(reader) // totpToken: String?
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TotpTokenDto(totpToken = t0)
    }

    public override fun toJson(writer: JsonWriter, value_: TotpTokenDto?): Unit {
        // Callers that may hold a null DTO must use nullSafe() on this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totpToken")
        nullableStringAdapter.toJson(writer, value_.totpToken)
        writer.endObject()
    }

    public override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(TotpTokenDto)") }
}
