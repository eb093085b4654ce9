/*
 * Converts IndicatorAlertParameterIntDto to and from a JSON object keyed "id" and "v", using field
 * adapters that are taken once from the Moshi instance when the adapter is built. fromJson reads
 * whatever names appear into local slots and then builds the DTO, which requires an id. toJson
 * writes both keys in a fixed order.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IndicatorAlertParameterIntDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IndicatorAlertParameterIntDto>() {
    /**
     * selectName returns an index into this list, so 0 means "id" and 1 means "v". Reordering the
     * names would change which branch of the when below runs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "v")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed Integer type lets a JSON null under "v" become a Kotlin null instead of failing
     * the read.
     */
    private val valueAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "value")

    override fun toString(): String =
        "GeneratedJsonAdapter(IndicatorAlertParameterIntDto)"

    override fun fromJson(reader: JsonReader): IndicatorAlertParameterIntDto {
        var id: String? = null
        var value: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("id", "id", reader)
                1 -> value = valueAdapter.fromJson(reader)
                -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
            }
      }
        reader.endObject()
        return IndicatorAlertParameterIntDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, dto: IndicatorAlertParameterIntDto?) {
        if (dto == null) {
            // A null DTO is rejected outright rather than written as JSON null.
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
