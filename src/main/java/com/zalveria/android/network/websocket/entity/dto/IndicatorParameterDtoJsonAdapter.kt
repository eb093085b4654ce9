/*
 * Reads and writes IndicatorParameterDto as a JSON object keyed id, t and v. No parameter has a
 * default, so fromJson always uses the ordinary constructor and needs no mask or reflection; it
 * never returns null. The value goes through an adapter for Any, so its runtime type follows the
 * JSON.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.IndicatorParameterType
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class IndicatorParameterDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IndicatorParameterDto?>() {
    /**
     * The order sets the indices that selectName returns to the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "t", "v")
    private val idAdapter = MoshiAdapters.adapter<String>(moshi, String::class.java, "id", "adapter(...)")
    private val typeAdapter = MoshiAdapters.adapter<IndicatorParameterType>(moshi, IndicatorParameterType::class.java, "type", "adapter(...)")
    private val valueAdapter = MoshiAdapters.adapter<Any>(moshi, Any::class.java, "value", "adapter(...)")

    override fun toString(): String {
        return JsonAdapterHelper.sizedString(43, "GeneratedJsonAdapter(IndicatorParameterDto)")
    }

    override fun fromJson(reader: JsonReader): IndicatorParameterDto {
        var id: String? = null
        var type: IndicatorParameterType? = null
        var value: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order; a repeated key overwrites the earlier value, and a
            // missing one stays null.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skip its name and value to keep reading in step.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = idAdapter.fromJson(reader)
                1 -> type = typeAdapter.fromJson(reader)
                2 -> value = valueAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return IndicatorParameterDto(
            id = id,
            type = type,
            value = value,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        indicatorParameterDto: IndicatorParameterDto?
    ) {
        // Null objects are rejected; wrap with nullSafe() to allow them.
        if (indicatorParameterDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, indicatorParameterDto.id)
        writer.name("t")
        typeAdapter.toJson(writer, indicatorParameterDto.type)
        writer.name("v")
        valueAdapter.toJson(writer, indicatorParameterDto.value)
        writer.endObject()
    }
}
