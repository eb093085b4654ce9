/*
 * Converts the PercentNumber filter value between a JSON object and its Kotlin class with Moshi,
 * using one BigDecimal adapter for both the "above" and "below" fields. Reading matches keys by
 * their index in options, so the order of names there must match the when branches.
 */
package com.zalveria.android.feature.discover.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class DiscoverFilterValuesDto_PercentNumberJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoverFilterValuesDto.PercentNumber>() {
    /**
     * selectName returns 0 for "above" and 1 for "below", and -1 for any other key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("above", "below")
    /**
     * Both fields are BigDecimal, so one adapter serves both; the "above" string is only the field
     * name Moshi puts in its error messages.
     */
    val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "above")

    override fun fromJson(reader: JsonReader): DiscoverFilterValuesDto.PercentNumber {
        reader.beginObject()
        // Both fields start null, so a key missing from the JSON gives a null field instead of an
        // error, and a repeated key keeps its last value.
        var above: BigDecimal? = null
        var below: BigDecimal? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> above = bigDecimalAdapter.fromJson(reader)
                1 -> below = bigDecimalAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return DiscoverFilterValuesDto.PercentNumber(above = above, below = below)
    }

    override fun toJson(writer: JsonWriter, value: DiscoverFilterValuesDto.PercentNumber?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Both keys are always written, even when a field is null.
        writer.name("above"); bigDecimalAdapter.toJson(writer, value.above)
        writer.name("below"); bigDecimalAdapter.toJson(writer, value.below)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscoverFilterValuesDto.PercentNumber)"
}
