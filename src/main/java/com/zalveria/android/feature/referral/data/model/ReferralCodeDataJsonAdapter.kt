/*
 * Converts ReferralCodeData to and from a JSON object with the keys referralCode, link and stats.
 * Strings go through one shared string adapter, and the nested stats object is handed to the
 * ReferralStats adapter that Moshi supplies. fromJson collects the keys into locals before
 * building the object; toJson always writes all three keys in a fixed order.
 */
package com.zalveria.android.feature.referral.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReferralCodeDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReferralCodeData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("referralCode", "link", "stats")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "referralCode",
        )

    /**
     * Moshi resolves this from the ReferralStats type, so the nested object is parsed and written
     * by that type's own adapter.
     */
    private val referralStatsAdapter: JsonAdapter<ReferralStats?> =
        moshi.adapter(
            ReferralStats::class.java,
            emptySet(),
            "stats",
        )

    override fun fromJson(reader: JsonReader): ReferralCodeData {
        var referralCode: String? = null
        var link: String? = null
        var stats: ReferralStats? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 to 2 is the position in options. Any other key gives -1, and its name and
            // value, including a whole nested object, are skipped. A key that does not appear
            // leaves its field null.
            when (reader.selectName(options)) {
                0 -> referralCode = stringAdapter.fromJson(reader)
                1 -> link = stringAdapter.fromJson(reader)
                2 -> stats = referralStatsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReferralCodeData(referralCode, link, stats)
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReferralCodeData?,
    ) {
        // A null top-level value is rejected here, so callers that may pass null need the nullSafe
        // wrapper named in the message.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("referralCode")
        stringAdapter.toJson(writer, value.referralCode)

        writer.name("link")
        stringAdapter.toJson(writer, value.link)

        writer.name("stats")
        referralStatsAdapter.toJson(writer, value.stats)

        writer.endObject()
    }

    /**
     * The capacity 38 is the label's length: a 20-character prefix, 16 for the type name and 2 for
     * the parentheses.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(ReferralCodeData)") }
}
