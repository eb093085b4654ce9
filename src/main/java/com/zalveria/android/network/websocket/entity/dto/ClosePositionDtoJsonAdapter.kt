/*
 * Converts the close-position object to and from JSON with the keys id and sym, both handled by
 * one nullable string adapter. fromJson scans keys into two locals and returns a DTO even for an
 * empty object, with both fields null. toJson always writes both keys, id first.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [ClosePositionDto] that reads and writes the compact
 * JSON keys used by the WebSocket protocol.
 *
 * | JSON key | DTO field   |
 * |----------|-------------|
 * | `id`     | [ClosePositionDto.id]     |
 * | `sym`    | [ClosePositionDto.symbol] |
 */
class ClosePositionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ClosePositionDto>() {

    /**
     * Indexes 0 and 1 here match the branches in fromJson.
     */
    private val options = JsonReader.Options.of("id", "sym")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ClosePositionDto? {
        var id: String? = null
        var symbol: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // For example, {"sym":"A","id":"7","q":1} gives id "7" and symbol "A" because input
            // order does not matter, and q is skipped.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> symbol = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ClosePositionDto(
            id = id,
            symbol = symbol
        )
    }

    /**
     * This method throws for null rather than writing JSON null, so callers writing optional
     * values need nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ClosePositionDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("sym")
        nullableStringAdapter.toJson(writer, value.symbol)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClosePositionDto)"
}
