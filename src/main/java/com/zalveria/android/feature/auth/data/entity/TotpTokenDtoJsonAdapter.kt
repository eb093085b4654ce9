/*
 * Moshi adapter for TotpTokenDto with the single nullable key totpToken. fromJson skips any other
 * key, and toJson writes only that one.
 */
package com.zalveria.android.feature.auth.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TotpTokenDtoJsonAdapter public constructor(
    moshi: Moshi,
) : JsonAdapter<TotpTokenDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totpToken")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "totpToken")

    override fun toString(): String = "GeneratedJsonAdapter(TotpTokenDto)"

    override fun fromJson(reader: JsonReader): TotpTokenDto {
        var totpToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null and a missing key both leave totpToken null, so {} gives
                // TotpTokenDto(null).
                0 -> totpToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so the reader sits just after this object for the
        // caller.
        reader.endObject()
        return TotpTokenDto(
            totpToken = totpToken
        )
    }

    override fun toJson(writer: JsonWriter, value: TotpTokenDto?) {
        // Null values are refused here; callers that need JSON null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("totpToken")
        nullableStringAdapter.toJson(writer, value.totpToken)
        writer.endObject()
    }
}
