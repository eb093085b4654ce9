/*
 * Reads and writes TotpSetupDto as a JSON object through Moshi, mapping the four wire names onto
 * the data class fields. fromJson walks the object once and matches each name against the options
 * table by index. It keeps the last value seen for a repeated name, skips unknown keys and leaves
 * missing fields null. toJson writes the four names in a fixed order and rejects a null DTO.
 */
package com.zalveria.android.feature.user.totp.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TotpSetupDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TotpSetupDto>() {
    /**
     * Order matters: selectName returns an index into this list, so 0 to 3 in fromJson must stay
     * totpURI, totpPretty, totpQR, setupToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totpURI", "totpPretty",
            "totpQR", "setupToken")

    /**
     * One String adapter serves all four fields because each one is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uri")

    public override fun fromJson(reader: JsonReader): TotpSetupDto {
        var t0: String? = null
        var t1: String? = null
        var t2: String? = null
        var t3: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> t0 = nullableStringAdapter.fromJson(reader) // totpURI: String?
                1 -> t1 = nullableStringAdapter.fromJson(reader) // totpPretty: String?
                2 -> t2 = nullableStringAdapter.fromJson(reader) // totpQR: String?
                3 -> t3 = nullableStringAdapter.fromJson(reader) // setupToken: String?
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TotpSetupDto(uri = t0, secret = t1, qrBase64 = t2, setupToken = t3)
    }

    public override fun toJson(writer: JsonWriter, value_: TotpSetupDto?): Unit {
        // Callers that may hold a null DTO must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totpURI")
        nullableStringAdapter.toJson(writer, value_.uri)
        writer.name("totpPretty")
        nullableStringAdapter.toJson(writer, value_.secret)
        writer.name("totpQR")
        nullableStringAdapter.toJson(writer, value_.qrBase64)
        writer.name("setupToken")
        nullableStringAdapter.toJson(writer, value_.setupToken)
        writer.endObject()
    }

    public override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(TotpSetupDto)") }
}
