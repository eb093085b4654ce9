/*
 * Maps chart type parameters to and from a JSON object keyed area, line, bar, candle, heikin and
 * hollow. Area and line values each have their own nested adapter, while all four bar-shaped keys
 * go through one shared bar adapter obtained from Moshi. fromJson gathers each key into a local
 * slot and constructs the DTO after the closing brace. toJson always emits all six keys in the
 * order they have in options.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [ChartTypeParamsDto] that reads and writes the
 * JSON keys used by the WebSocket protocol.
 *
 * | JSON key | DTO field    |
 * |----------|--------------|
 * | `bar`    | [ChartTypeParamsDto.bar]     |
 * | `candle` | [ChartTypeParamsDto.candle]  |
 * | `hollow` | [ChartTypeParamsDto.hollow]  |
 * | `heikin` | [ChartTypeParamsDto.heikin]  |
 * | `line`   | [ChartTypeParamsDto.line]    |
 * | `area`   | [ChartTypeParamsDto.area]    |
 */
class ChartTypeParamsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChartTypeParamsDto>() {

    /**
     * A name's position in this list is the number matched in fromJson's when, so the two must
     * change together.
     */
    private val options = JsonReader.Options.of(
        "area", "line", "bar", "candle", "heikin", "hollow"
    )

    private val nullableAreaTypeParamsAdapter: JsonAdapter<ChartAreaTypeParamsDto?> =
        moshi.adapter(ChartAreaTypeParamsDto::class.java, emptySet(), "area")
    private val nullableLineTypeParamsAdapter: JsonAdapter<ChartLineTypeParamsDto?> =
        moshi.adapter(ChartLineTypeParamsDto::class.java, emptySet(), "line")
    /**
     * One instance handles bar, candle, heikin and hollow alike; the "bar" label appears only in
     * lookup error messages.
     */
    private val nullableBarTypeParamsAdapter: JsonAdapter<ChartBarTypeParamsDto?> =
        moshi.adapter(ChartBarTypeParamsDto::class.java, emptySet(), "bar")

    override fun fromJson(reader: JsonReader): ChartTypeParamsDto? {
        var area      : ChartAreaTypeParamsDto? = null
        var line      : ChartLineTypeParamsDto? = null
        var bar       : ChartBarTypeParamsDto?  = null
        var candle    : ChartBarTypeParamsDto?  = null
        var heikin    : ChartBarTypeParamsDto?  = null
        var hollow    : ChartBarTypeParamsDto?  = null

        // beginObject fails on any token other than an object start, including JSON null; handling
        // a null object is left to a nullSafe wrapper.
        reader.beginObject()

        while (reader.hasNext()) {
            // Keys absent from the object leave their slot null, and a duplicated key keeps its
            // last value. Unlisted keys return -1 and are skipped together with their value; for
            // example, {"candle":{…},"foo":2} produces a DTO with only candle set.
            when (reader.selectName(options)) {
                0 -> area = nullableAreaTypeParamsAdapter.fromJson(reader)
                1 -> line = nullableLineTypeParamsAdapter.fromJson(reader)
                2 -> bar = nullableBarTypeParamsAdapter.fromJson(reader)
                3 -> candle = nullableBarTypeParamsAdapter.fromJson(reader)
                4 -> heikin = nullableBarTypeParamsAdapter.fromJson(reader)
                5 -> hollow = nullableBarTypeParamsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ChartTypeParamsDto(
            area = area,
            line = line,
            bar = bar,
            candle = candle,
            heikin = heikin,
            hollow = hollow
        )
    }

    override fun toJson(writer: JsonWriter, value: ChartTypeParamsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("area")
        nullableAreaTypeParamsAdapter.toJson(writer, value.area)
        writer.name("line")
        nullableLineTypeParamsAdapter.toJson(writer, value.line)
        writer.name("bar")
        nullableBarTypeParamsAdapter.toJson(writer, value.bar)
        writer.name("candle")
        nullableBarTypeParamsAdapter.toJson(writer, value.candle)
        writer.name("heikin")
        nullableBarTypeParamsAdapter.toJson(writer, value.heikin)
        writer.name("hollow")
        nullableBarTypeParamsAdapter.toJson(writer, value.hollow)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChartTypeParamsDto)"
}
