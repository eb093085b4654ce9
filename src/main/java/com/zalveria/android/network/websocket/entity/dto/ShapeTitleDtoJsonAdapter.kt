/*
 * Reads and writes ShapeTitleDto as a JSON object with the seven keys v, c, p, t, b, i and s. Five
 * Moshi adapters are fetched once at construction, and the Boolean one serves three keys, so
 * replacing it changes how all three parse and print. fromJson fills locals in arrival order and
 * leaves missing keys null. It keeps the last value of a repeated key, then builds the DTO. toJson
 * writes all seven keys in the options order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ShapeTitlePosition

class ShapeTitleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShapeTitleDto>() {
    /**
     * Key positions give the when indices: v 0, c 1, p 2, t 3, b 4, i 5, s 6. Inserting a key
     * shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("v", "c", "p", "t", "b", "i", "s")

    // Shared by every Boolean? field: visible, bold and italic
    private val visibleAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "visible")
    private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java, emptySet(), "color")
    private val positionAdapter: JsonAdapter<ShapeTitlePosition?> =
        moshi.adapter(ShapeTitlePosition::class.java, emptySet(), "position")
    private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")
    private val fontSizeAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "fontSize")

    override fun fromJson(reader: JsonReader): ShapeTitleDto {
        var visible: Boolean? = null
        var color: Color? = null
        var position: ShapeTitlePosition? = null
        var text: String? = null
        var bold: Boolean? = null
        var italic: Boolean? = null
        var fontSize: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"s":12,"t":"Top"}, the loop sets fontSize to 12 through index 6 and text
            // to Top through index 3, and the other five fields stay null.
            when (reader.selectName(options)) {
                0 -> visible = visibleAdapter.fromJson(reader)
                1 -> color = colorAdapter.fromJson(reader)
                2 -> position = positionAdapter.fromJson(reader)
                3 -> text = textAdapter.fromJson(reader)
                4 -> bold = visibleAdapter.fromJson(reader)
                5 -> italic = visibleAdapter.fromJson(reader)
                6 -> fontSize = fontSizeAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShapeTitleDto(
            visible = visible,
            color = color,
            position = position,
            text = text,
            bold = bold,
            italic = italic,
            fontSize = fontSize,
        )
    }

    override fun toJson(writer: JsonWriter, value: ShapeTitleDto?) {
        if (value == null) {
            // A null DTO is refused instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("v")
        visibleAdapter.toJson(writer, value.visible)
        writer.name("c")
        colorAdapter.toJson(writer, value.color)
        writer.name("p")
        positionAdapter.toJson(writer, value.position)
        writer.name("t")
        textAdapter.toJson(writer, value.text)
        writer.name("b")
        visibleAdapter.toJson(writer, value.bold)
        writer.name("i")
        visibleAdapter.toJson(writer, value.italic)
        writer.name("s")
        fontSizeAdapter.toJson(writer, value.fontSize)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of the result: 21 for the prefix, 13 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("ShapeTitleDto")
        append(')')
    }
}
