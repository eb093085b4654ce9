/*
 * Reads and writes ChartAreaTypeParamsDto as a JSON object keyed c, f, s and w. One adapter per
 * enum type is taken from Moshi at construction, and the Color adapter serves both color and fill.
 * Every property is nullable and has no default, so fromJson calls the constructor directly, with
 * no mask or reflection.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Source
import com.zalveria.android.model.enums.Width
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class ChartAreaTypeParamsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChartAreaTypeParamsDto>() {

    /**
     * The position in this list is the index selectName returns, so it must line up with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("c", "f", "s", "w")

    private val colorAdapter: JsonAdapter<Color> =
        MoshiAdapters.adapter(moshi, Color::class.java, "color", "adapter(...)")

    private val sourceAdapter: JsonAdapter<Source> =
        MoshiAdapters.adapter(moshi, Source::class.java, "source", "adapter(...)")

    private val widthAdapter: JsonAdapter<Width> =
        MoshiAdapters.adapter(moshi, Width::class.java, "width", "adapter(...)")

    override fun fromJson(reader: JsonReader): ChartAreaTypeParamsDto {
        var color: Color? = null
        var fill: Color? = null
        var source: Source? = null
        var width: Width? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped. A missing key or a JSON null leaves the property null, and
            // a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { color = colorAdapter.fromJson(reader) }
                1 -> { fill = colorAdapter.fromJson(reader) }
                2 -> { source = sourceAdapter.fromJson(reader) }
                3 -> { width = widthAdapter.fromJson(reader) }
            }
        }
        reader.endObject()
        return ChartAreaTypeParamsDto(color = color, fill = fill, source = source, width = width)
    }

    override fun toJson(writer: JsonWriter, dto: ChartAreaTypeParamsDto?) {
        // A null dto throws. Otherwise each key name is written in options order regardless of its
        // value, and the value goes through that property's adapter.
        dto ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("c")
        colorAdapter.toJson(writer, dto.color)
        writer.name("f")
        colorAdapter.toJson(writer, dto.fill)
        writer.name("s")
        sourceAdapter.toJson(writer, dto.source)
        writer.name("w")
        widthAdapter.toJson(writer, dto.width)
        writer.endObject()
    }

    override fun toString(): String = JsonAdapterHelper.buildName(44, "GeneratedJsonAdapter(ChartAreaTypeParamsDto)")
}
