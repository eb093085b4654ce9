/*
 * Moshi adapter that reads and writes TotpSetupDto field by field, sharing one nullable string
 * adapter for all three keys. fromJson matches names against a fixed option table and builds the
 * object after the closing brace. toJson writes all three keys for any non-null value.
 */
package com.zalveria.android.feature.auth.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TotpSetupDtoJsonAdapter public constructor(
    moshi: Moshi,
) : JsonAdapter<TotpSetupDto>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is totpURI, 1 is
     * totpPretty, 2 is setupToken.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totpURI", "totpPretty",
        "setupToken")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "uri")

    override fun toString(): String = "GeneratedJsonAdapter(TotpSetupDto)"

    override fun fromJson(reader: JsonReader): TotpSetupDto {
        var uri: String? = null
        var secret: String? = null
        var setupToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uri = nullableStringAdapter.fromJson(reader)
                1 -> secret = nullableStringAdapter.fromJson(reader)
                2 -> setupToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that are absent stay null, so {"totpURI":"x"} yields uri "x" with secret and
        // setupToken null.
        return TotpSetupDto(
            uri = uri,
            secret = secret,
            setupToken = setupToken
        )
    }

    override fun toJson(writer: JsonWriter, value: TotpSetupDto?) {
        // A null DTO is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles that case.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("totpURI")
        nullableStringAdapter.toJson(writer, value.uri)
        writer.name("totpPretty")
        nullableStringAdapter.toJson(writer, value.secret)
        writer.name("setupToken")
        nullableStringAdapter.toJson(writer, value.setupToken)
        writer.endObject()
    }
}
