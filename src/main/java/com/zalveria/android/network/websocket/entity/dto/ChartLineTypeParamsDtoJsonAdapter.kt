/*
 * Converts ChartLineTypeParamsDto to and from a JSON object keyed c, s and w, using one adapter
 * per enum type taken from Moshi at construction. fromJson gathers whatever keys appear into
 * nullable locals, then calls the constructor directly, since every property is nullable and has
 * no default. toJson writes the same three keys back.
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

class ChartLineTypeParamsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChartLineTypeParamsDto>() {

    /**
     * This order gives selectName's indices 0 to 2, which the when branches in fromJson map to
     * color, source and width.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("c", "s", "w")

    private val colorAdapter: JsonAdapter<Color> =
        MoshiAdapters.adapter(moshi, Color::class.java, "color", "adapter(...)")

    private val sourceAdapter: JsonAdapter<Source> =
        MoshiAdapters.adapter(moshi, Source::class.java, "source", "adapter(...)")

    private val widthAdapter: JsonAdapter<Width> =
        MoshiAdapters.adapter(moshi, Width::class.java, "width", "adapter(...)")

    override fun fromJson(reader: JsonReader): ChartLineTypeParamsDto {
        var color: Color? = null
        var source: Source? = null
        var width: Width? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values. Absent keys and JSON nulls both end as
            // null.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { color = colorAdapter.fromJson(reader) }
                1 -> { source = sourceAdapter.fromJson(reader) }
                2 -> { width = widthAdapter.fromJson(reader) }
            }
        }
        reader.endObject()
        return ChartLineTypeParamsDto(color = color, source = source, width = width)
    }

    override fun toJson(writer: JsonWriter, dto: ChartLineTypeParamsDto?) {
        // A null dto throws. Otherwise each of the three key names is written in options order,
        // and its value goes through that property's adapter.
        dto ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("c")
        colorAdapter.toJson(writer, dto.color)
        writer.name("s")
        sourceAdapter.toJson(writer, dto.source)
        writer.name("w")
        widthAdapter.toJson(writer, dto.width)
        writer.endObject()
    }

    /**
     * The adapter's printed label is built by the helper from this fixed name.
     */
    override fun toString(): String = JsonAdapterHelper.buildName(44, "GeneratedJsonAdapter(ChartLineTypeParamsDto)")
}
