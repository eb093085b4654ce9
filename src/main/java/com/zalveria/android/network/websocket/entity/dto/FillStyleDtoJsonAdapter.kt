/*
 * Moshi adapter that turns a FillStyleDto into a JSON object keyed c and a, and reads one back.
 * fromJson matches each name against the options table and hands the value to that field's
 * adapter. It skips unknown keys, and a key that is missing leaves its field null.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.Color
import unnamed.MoshiAdapters

class FillStyleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FillStyleDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("c", "a")
    private val colorAdapter: JsonAdapter<Color?> = MoshiAdapters.adapter(moshi, Color::class.java, "color", "adapter(...)")
    private val alphaPercentAdapter: JsonAdapter<Int?> = MoshiAdapters.adapter(moshi, Int::class.javaObjectType, "alphaPercent", "adapter(...)")
    override fun fromJson(reader: JsonReader): FillStyleDto {
        var color: Color? = null
        var alphaPercent: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options (0 for c, 1 for a), or -1 for a
            // name not in the table.
            when (reader.selectName(options)) {
                0 -> color = colorAdapter.fromJson(reader)
                1 -> alphaPercent = alphaPercentAdapter.fromJson(reader)
                -1 -> {
                    // unknown name encountered
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FillStyleDto(
            color = color,
            alphaPercent = alphaPercent
        )
    }

    /**
     * Both keys are always written; a null field is handed to its adapter rather than left out.
     */
    override fun toJson(writer: JsonWriter, value_: FillStyleDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("c")
        colorAdapter.toJson(writer, value_.color)
        writer.name("a")
        alphaPercentAdapter.toJson(writer, value_.alphaPercent)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("FillStyleDto")
        append(')')
    }
}
