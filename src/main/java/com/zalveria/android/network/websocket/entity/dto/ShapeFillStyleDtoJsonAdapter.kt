/*
 * Reads and writes ShapeFillStyleDto as a JSON object keyed v, c and a. A precomputed options
 * table turns each key into an index. Each index picks one per-field adapter, and those adapters
 * are fetched from Moshi once in the constructor. fromJson collects values in local variables in
 * whatever order the keys arrive, then builds the DTO at the end. toJson writes every key in one
 * fixed order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.Color

class ShapeFillStyleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShapeFillStyleDto>() {
    /**
     * Indices 0, 1 and 2 follow this key order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("v", "c", "a")

    private val visibleAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "visible")
    private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java, emptySet(), "color")
    private val alphaPercentAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "alphaPercent")

    override fun fromJson(reader: JsonReader): ShapeFillStyleDto {
        var visible: Boolean? = null
        var color: Color? = null
        var alphaPercent: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> visible = visibleAdapter.fromJson(reader)
                1 -> color = colorAdapter.fromJson(reader)
                2 -> alphaPercent = alphaPercentAdapter.fromJson(reader)
                else -> {
                    // selectName returned -1 for an unknown key without consuming it, so both the
                    // name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShapeFillStyleDto(
            visible = visible,
            color = color,
            alphaPercent = alphaPercent,
        )
    }

    override fun toJson(writer: JsonWriter, value: ShapeFillStyleDto?) {
        if (value == null) {
            // A null DTO is refused here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("v")
        visibleAdapter.toJson(writer, value.visible)
        writer.name("c")
        colorAdapter.toJson(writer, value.color)
        writer.name("a")
        alphaPercentAdapter.toJson(writer, value.alphaPercent)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("ShapeFillStyleDto")
        append(')')
    }
}
