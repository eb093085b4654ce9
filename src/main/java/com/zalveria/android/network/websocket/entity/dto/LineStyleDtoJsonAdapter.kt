/*
 * Reads and writes LineStyleDto as a JSON object with the keys c, w and t, passing each value to
 * the Moshi adapter for Color, Width or LineType. fromJson accepts the keys in any order, skips
 * unknown ones and leaves missing fields null. It then calls the data-class constructor directly,
 * with no default-value path. toJson writes all three keys back under the same names.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Width
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

public class LineStyleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LineStyleDto>() {

    /**
     * Order matters: selectName returns 0 for c, 1 for w and 2 for t, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("c", "w", "t")

    private val colorAdapter: JsonAdapter<Color?> = MoshiAdapters.adapter(moshi, Color::class.java, "color", "adapter(...)")

    private val widthAdapter: JsonAdapter<Width?> = MoshiAdapters.adapter(moshi, Width::class.java, "width", "adapter(...)")

    private val typeAdapter: JsonAdapter<LineType?> =
        MoshiAdapters.adapter(moshi, LineType::class.java, "type", "adapter(...)")

    override fun fromJson(reader: JsonReader): LineStyleDto {
        var color: Color? = null
        var width: Width? = null
        var type: LineType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key has its name and value skipped, so reading resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, only its last value is kept.
                0 -> color = colorAdapter.fromJson(reader)
                1 -> width = widthAdapter.fromJson(reader)
                2 -> type = typeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LineStyleDto(
      color = color,
      width = width,
      type = type,
    )
    }

    override fun toJson(writer: JsonWriter, value_: LineStyleDto?) {
        // A null value throws instead of producing JSON null; wrap the adapter with nullSafe() to
        // allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("c")
        colorAdapter.toJson(writer, value_.color)
        writer.name("w")
        widthAdapter.toJson(writer, value_.width)
        writer.name("t")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = JsonAdapterHelper.buildString(34, "GeneratedJsonAdapter(LineStyleDto)")
}
