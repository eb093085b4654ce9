/*
 * Converts ChartBarTypeParamsDto to and from a JSON object with keys dc, nc and uc. A single Color
 * adapter, taken once from Moshi, reads and writes all three colours. fromJson leaves any absent
 * key null and passes all three straight to the constructor, since none has a default.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.Color
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class ChartBarTypeParamsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChartBarTypeParamsDto>() {

    /**
     * Indices 0 to 2 from selectName follow this order and map to downColor, neutralColor and
     * upColor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dc", "nc", "uc")

    private val colorAdapter: JsonAdapter<Color> =
        MoshiAdapters.adapter(moshi, Color::class.java, "downColor", "adapter(...)")

    override fun fromJson(reader: JsonReader): ChartBarTypeParamsDto {
        var downColor: Color? = null
        var neutralColor: Color? = null
        var upColor: Color? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values. A JSON null or a missing key yields a
            // null colour.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { downColor = colorAdapter.fromJson(reader) }
                1 -> { neutralColor = colorAdapter.fromJson(reader) }
                2 -> { upColor = colorAdapter.fromJson(reader) }
            }
        }
        reader.endObject()
        return ChartBarTypeParamsDto(downColor = downColor, neutralColor = neutralColor, upColor = upColor)
    }

    override fun toJson(writer: JsonWriter, dto: ChartBarTypeParamsDto?) {
        // A null dto throws. Otherwise all three key names are written in options order, each
        // followed by its colour through the shared adapter.
        dto ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("dc")
        colorAdapter.toJson(writer, dto.downColor)
        writer.name("nc")
        colorAdapter.toJson(writer, dto.neutralColor)
        writer.name("uc")
        colorAdapter.toJson(writer, dto.upColor)
        writer.endObject()
    }

    override fun toString(): String = JsonAdapterHelper.buildName(43, "GeneratedJsonAdapter(ChartBarTypeParamsDto)")
}
