/*
 * Reads and writes IndicatorAlertParameterIntEnumDto as a JSON object keyed "id" and "v", with one
 * Moshi adapter per field created for each adapter instance. Any other key, including "t", is
 * skipped on read, so the built DTO keeps its declared default type.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IndicatorAlertParameterIntEnumDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IndicatorAlertParameterIntEnumDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "v")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val valueAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "value")

    override fun toString(): String =
        "GeneratedJsonAdapter(IndicatorAlertParameterIntEnumDto)"

    override fun fromJson(reader: JsonReader): IndicatorAlertParameterIntEnumDto {
        var id: String? = null
        var value: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The result is the position of the matched name in options, or -1 for a name that is
            // not listed.
            when (reader.selectName(options)) {
                // A present but null id fails here, while an absent id fails later in
                // missingProperty, so the two cases give different errors.
                0 -> id = idAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("id", "id", reader)
                1 -> value = valueAdapter.fromJson(reader)
                -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next name. Skipping only
          // the name would make the loop read a value as a name.
          reader.skipValue()
        }
            }
      }
        reader.endObject()
        return IndicatorAlertParameterIntEnumDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, dto: IndicatorAlertParameterIntEnumDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, dto.id)
        writer.name("v")
        valueAdapter.toJson(writer, dto.value)
        writer.endObject()
    }
}
