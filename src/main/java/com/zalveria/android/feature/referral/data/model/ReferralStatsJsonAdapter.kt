/*
 * Converts ReferralStats to and from a JSON object with the keys totalReferrals,
 * convertedReferrals and pendingReferrals. One shared integer adapter handles all three counts.
 * fromJson gathers the keys into nullable locals and then builds the object; toJson writes the
 * keys back in the same fixed order.
 */
package com.zalveria.android.feature.referral.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReferralStatsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReferralStats>() {
    private val options: JsonReader.Options =
        JsonReader.Options
            .of("totalReferrals", "convertedReferrals", "pendingReferrals")

    /**
     * javaObjectType asks Moshi for the boxed Integer type rather than primitive int, which
     * matches the nullable Int? fields.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "totalReferrals",
        )

    override fun fromJson(reader: JsonReader): ReferralStats {
        var totalReferrals: Int? = null
        var convertedReferrals: Int? = null
        var pendingReferrals: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The branch index is the key's position in options. An unknown key gives -1 and is
            // skipped together with its value. A missing count stays null, and a repeated key
            // overwrites the earlier count.
            when (reader.selectName(options)) {
                0 -> totalReferrals = intAdapter.fromJson(reader)
                1 -> convertedReferrals = intAdapter.fromJson(reader)
                2 -> pendingReferrals = intAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReferralStats(totalReferrals, convertedReferrals, pendingReferrals)
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReferralStats?,
    ) {
        // A null value cannot be written as an object, so the method throws instead.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("totalReferrals")
        intAdapter.toJson(writer, value.totalReferrals)

        writer.name("convertedReferrals")
        intAdapter.toJson(writer, value.convertedReferrals)

        writer.name("pendingReferrals")
        intAdapter.toJson(writer, value.pendingReferrals)

        writer.endObject()
    }

    /**
     * The capacity 35 is the label's length: a 20-character prefix, 13 for the type name and 2 for
     * the parentheses.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(ReferralStats)") }
}
