/*
 * Converts chart trade parameters to and from a JSON object keyed bc, sc, pt and w, handing each
 * value to the adapter that the given Moshi instance supplies for its type. fromJson fills four
 * local slots while it scans keys and builds the DTO once the object closes, so key order in the
 * input does not matter. toJson writes all four keys in one fixed order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Width

/**
 * [JsonAdapter] for [ChartTradeParamsDto] that reads and writes the compact
 * JSON keys used by the WebSocket protocol.
 *
 * | JSON key | DTO field    |
 * |----------|--------------|
 * | `bc`     | [ChartTradeParamsDto.buyColor]     |
 * | `sc`     | [ChartTradeParamsDto.sellColor]    |
 * | `pt`     | [ChartTradeParamsDto.pointType]    |
 * | `w`      | [ChartTradeParamsDto.pointWidth]   |
 */
class ChartTradeParamsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChartTradeParamsDto>() {

    /**
     * Each name's index in this list is its branch number in fromJson, so reordering or inserting
     * a key means renumbering those branches.
     */
    private val options = JsonReader.Options.of("bc", "sc", "pt", "w")

    /**
     * This adapter serves both bc and sc; the last argument only names the field in lookup error
     * messages.
     */
    private val nullableColorAdapter: JsonAdapter<Color?> =
        moshi.adapter(Color::class.java, emptySet(), "buyColor")
    private val nullableChartTradePointTypeAdapter: JsonAdapter<ChartTradePointType?> =
        moshi.adapter(ChartTradePointType::class.java, emptySet(), "pointType")
    private val nullableWidthAdapter: JsonAdapter<Width?> =
        moshi.adapter(Width::class.java, emptySet(), "pointWidth")

    override fun fromJson(reader: JsonReader): ChartTradeParamsDto? {
        var buyColor: Color? = null
        var sellColor: Color? = null
        var pointType: ChartTradePointType? = null
        var pointWidth: Width? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their whole value. A repeated key
            // overwrites the earlier one, so the last wins, and a missing key leaves its field
            // null; for {"bc":…,"x":1} only buyColor is set.
            when (reader.selectName(options)) {
                0 -> buyColor = nullableColorAdapter.fromJson(reader)
                1 -> sellColor = nullableColorAdapter.fromJson(reader)
                2 -> pointType = nullableChartTradePointTypeAdapter.fromJson(reader)
                3 -> pointWidth = nullableWidthAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ChartTradeParamsDto(
            buyColor = buyColor,
            sellColor = sellColor,
            pointType = pointType,
            pointWidth = pointWidth
        )
    }

    override fun toJson(writer: JsonWriter, value: ChartTradeParamsDto?) {
        // Writing requires a non-null DTO; emitting JSON null for a missing DTO is left to a
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bc")
        nullableColorAdapter.toJson(writer, value.buyColor)
        writer.name("sc")
        nullableColorAdapter.toJson(writer, value.sellColor)
        writer.name("pt")
        nullableChartTradePointTypeAdapter.toJson(writer, value.pointType)
        writer.name("w")
        nullableWidthAdapter.toJson(writer, value.pointWidth)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChartTradeParamsDto)"
}
