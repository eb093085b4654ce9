/*
 * Converts ShapeLineStyleDto to and from a JSON object with keys v, w, c and t. The constructor
 * asks Moshi once for an adapter per field type, and both directions hand each value to those
 * adapters. fromJson matches keys through a fixed options table, so keys may arrive in any order.
 * A key that is absent leaves its field null, and if a key repeats, its last value wins.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Width

class ShapeLineStyleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShapeLineStyleDto>() {
    /**
     * Index 3 is t, which fromJson stores in the local type and passes on as lineStyleType.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("v", "w", "c", "t")

    private val visibleAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "visible")
    private val widthAdapter: JsonAdapter<Width?> = moshi.adapter(Width::class.java, emptySet(), "width")
    private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java, emptySet(), "color")
    private val typeAdapter: JsonAdapter<LineType?> = moshi.adapter(LineType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): ShapeLineStyleDto {
        var visible: Boolean? = null
        var width: Width? = null
        var color: Color? = null
        var type: LineType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> visible = visibleAdapter.fromJson(reader)
                1 -> width = widthAdapter.fromJson(reader)
                2 -> color = colorAdapter.fromJson(reader)
                3 -> type = typeAdapter.fromJson(reader)
                else -> {
                    // Unknown keys are skipped, name and value, so an extra field in the input
                    // does not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShapeLineStyleDto(
            visible = visible,
            width = width,
            color = color,
            lineStyleType = type,
        )
    }

    override fun toJson(writer: JsonWriter, value: ShapeLineStyleDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("v")
        visibleAdapter.toJson(writer, value.visible)
        writer.name("w")
        widthAdapter.toJson(writer, value.width)
        writer.name("c")
        colorAdapter.toJson(writer, value.color)
        writer.name("t")
        typeAdapter.toJson(writer, value.lineStyleType)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of the result: 21 for the prefix, 17 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("ShapeLineStyleDto")
        append(')')
    }
}
