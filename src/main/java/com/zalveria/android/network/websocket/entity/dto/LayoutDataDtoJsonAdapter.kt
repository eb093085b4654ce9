/*
 * Converts a LayoutDataDto to and from a JSON object keyed "id", "n", "cs", "is" and "as". Plain
 * types get class adapters. The indicator list and the weight map get adapters for parameterized
 * types, because their element types must be known at runtime. fromJson reads keys in any order,
 * ignores unknown keys, and leaves absent fields null. toJson writes all five keys in a fixed
 * order and rejects a null DTO.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.UUID
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class LayoutDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutDataDto>() {
    /**
     * The index of each key selects the matching when branch in fromJson, so the order here and
     * there must stay in step.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("id", "n", "cs", "is", "as")
    private val uuidAdapter: JsonAdapter<UUID?> =
        MoshiAdapters.classAdapter(
            moshi, UUID::class.java, "id", "adapter(...)")
    private val stringAdapter: JsonAdapter<String> =
        MoshiAdapters.classAdapter(moshi, String::class.java, "name", "adapter(...)")
    private val chartSettingsAdapter: JsonAdapter<ChartSettingsDto?> =
        MoshiAdapters.classAdapter(
            moshi, ChartSettingsDto::class.java, "chartSettings", "adapter(...)")
    /**
     * Types.newParameterizedType builds a List<IndicatorDataDto> type, which gives Moshi the
     * element type to decode each entry with.
     */
    private val indicatorsAdapter: JsonAdapter<List<IndicatorDataDto>?> =
        JsonAdapterHelper.typeAdapter(moshi, Types.newParameterizedType(
            MutableList::class.java, IndicatorDataDto::class.java), "indicators", "adapter(...)")
    /**
     * The value type is the boxed Integer, so a JSON object such as {"main":3} decodes to a map
     * from String to Int.
     */
    private val areasWeightsAdapter: JsonAdapter<Map<String, Int>?> =
        JsonAdapterHelper.typeAdapter(moshi, Types.newParameterizedType(
            MutableMap::class.java, String::class.java, Int::class.javaObjectType), "areasWeights", "adapter(...)")

    override fun fromJson(reader: JsonReader): LayoutDataDto? {
        reader.beginObject()
        var uuid: UUID? = null
        var name: String? = null
        var chartSettings: ChartSettingsDto? = null
        var indicators: List<IndicatorDataDto>? = null
        var areasWeights: Map<String, Int>? = null
        while (reader.hasNext()) {
            // Unknown keys fall to -1 and are skipped with their values. Known keys delegate to
            // the matching adapter, and a repeated key keeps its last value.
            when (reader.selectName(nameOptions)) {
                0 -> uuid = uuidAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> chartSettings = chartSettingsAdapter.fromJson(reader)
                3 -> indicators = indicatorsAdapter.fromJson(reader)
                4 -> areasWeights = areasWeightsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields whose keys were absent are passed as null, because every constructor parameter is
        // nullable.
        return LayoutDataDto(uuid, name, chartSettings, indicators, areasWeights)
    }

    override fun toJson(writer: JsonWriter, layoutDataDto: LayoutDataDto?) {
        // Writing a null DTO throws instead of emitting JSON null.
        if (layoutDataDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, layoutDataDto.id)
        writer.name("n")
        stringAdapter.toJson(writer, layoutDataDto.name)
        writer.name("cs")
        chartSettingsAdapter.toJson(writer, layoutDataDto.chartSettings)
        writer.name("is")
        indicatorsAdapter.toJson(writer, layoutDataDto.indicators)
        writer.name("as")
        areasWeightsAdapter.toJson(writer, layoutDataDto.areasWeights)
        writer.endObject()
    }

    override fun toString(): String {
        // The size argument equals the length of the text, 35 characters.
        return JsonAdapterHelper.buildSized(35,
            "GeneratedJsonAdapter(LayoutDataDto)")
    }
}
