/*
 * Reads and writes the JSON object that wraps a trendline shape under the single key "shape". The
 * nested object is handled by an adapter taken from the Moshi instance passed in. fromJson walks
 * the object's keys, hands the "shape" value to that adapter and skips every other key. It builds
 * the DTO only after the object has closed, and toJson writes the same one-key object back.
 */
package com.zalveria.android.feature.alert.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class AdvAlertOperandTrendlineDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdvAlertOperandTrendlineDto>() {

    private val shapeOptions: JsonReader.Options = JsonReader.Options.of("shape")

    private val shapeAdapter: JsonAdapter<AdvAlertOperandTrendlineDto.TrendlineDto> =
        MoshiAdapters.adapter(moshi, AdvAlertOperandTrendlineDto.TrendlineDto::class.java, "shape", "adapter(...)")

    override fun fromJson(reader: JsonReader): AdvAlertOperandTrendlineDto {
        var shape: AdvAlertOperandTrendlineDto.TrendlineDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(shapeOptions)) {
                // A JSON null for "shape" throws here instead of being stored, so {"shape":null}
                // fails with an unexpected-null error.
                0 -> shape = shapeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shape", "shape", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If the key never appeared, as in {}, construction fails with a missing-property error
        // instead.
        return AdvAlertOperandTrendlineDto(
            shape = shape ?: throw Util.missingProperty("shape", "shape", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdvAlertOperandTrendlineDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("shape")
        shapeAdapter.toJson(writer, value.shape)
        writer.endObject()
    }

    override fun toString(): String {
        return JsonAdapterHelper.buildString(49, "GeneratedJsonAdapter(AdvAlertOperandTrendlineDto)")
    }
}
