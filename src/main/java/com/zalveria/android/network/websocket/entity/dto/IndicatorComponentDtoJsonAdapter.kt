/*
 * Reads and writes IndicatorComponentDto as a JSON object with a single "id" key, and always
 * produces the base class.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IndicatorComponentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IndicatorComponentDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): IndicatorComponentDto {
        reader.beginObject()

        var id: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                -1 -> {
                    // Every other key, including subtype fields such as a level's "v" or "s", is
                    // skipped, so decoding through this adapter keeps only the id.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // An absent "id" leaves id null, and a repeated "id" keeps its last value.
        return IndicatorComponentDto(id)
    }

    override fun toJson(writer: JsonWriter, value: IndicatorComponentDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IndicatorComponentDto)"
    }
}
