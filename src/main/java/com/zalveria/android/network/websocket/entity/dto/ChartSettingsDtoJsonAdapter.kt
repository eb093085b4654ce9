/*
 * Converts ChartSettingsDto to and from JSON with Moshi. The constructor builds one child adapter
 * per value type from the supplied Moshi. fromJson walks the object key by key, sends each known
 * key through its child adapter into a local variable, and builds the DTO once the object closes.
 * toJson writes every key back in a fixed order. The options list and the when branches in
 * fromJson share one index order, and their key strings must match the @Json names on
 * ChartSettingsDto.
 */
package com.zalveria.android.network.websocket.entity.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.model.enums.ChartLayer
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.ChartValueAxisType
import com.zalveria.android.model.enums.Timeframe
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
class ChartSettingsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChartSettingsDto>() {

    /**
     * This index order is the contract with fromJson: selectName returns the position of the
     * matched key, so inserting or reordering a name here shifts every later branch onto the wrong
     * property.
     */
    private val options = JsonReader.Options.of(
        "t",
        "pw",
        "pwd",
        "tf",
        "ls",
        "pc",
        "mm",
        "at",
        "tp",
        "verticalPadding",
        "chartParams",
        "tradeParams",
        "orderParams",
        "positionParams",
        "alertParams"
    )

    /**
     * Each child adapter is looked up once, when this adapter is constructed, and is reused by
     * both fromJson and toJson.
     */
    private val typeAdapter =
        MoshiAdapters.adapter<ChartType?>(moshi, ChartType::class.java, "type", "adapter(...)")

    /**
     * This Int adapter also serves verticalPadding, since both properties hold Int values.
     */
    private val dataPointWidthAdapter =
        MoshiAdapters.adapter<Int?>(moshi, Int::class.javaObjectType, "dataPointWidth", "adapter(...)")

    private val dataPointWidthDecimalAdapter =
        MoshiAdapters.adapter<Float?>(moshi, Float::class.javaObjectType, "dataPointWidthDecimal", "adapter(...)")

    private val timeframeAdapter =
        MoshiAdapters.adapter<Timeframe?>(moshi, Timeframe::class.java, "timeframe", "adapter(...)")

    private val layersAdapter = JsonAdapterHelper.adapter<Set<ChartLayer>?>(
        moshi,
        Types.newParameterizedType(Set::class.java, ChartLayer::class.java),
        "layers",
        "adapter(...)"
    )

    // Shared by both "pc" and "mm" fields
    private val booleanAdapter =
        MoshiAdapters.adapter<Boolean?>(moshi, Boolean::class.javaObjectType, "dataPointCountdown", "adapter(...)")

    private val valueAxisTypeAdapter =
        MoshiAdapters.adapter<ChartValueAxisType?>(moshi, ChartValueAxisType::class.java, "valueAxisType", "adapter(...)")

    private val typeParamsAdapter =
        MoshiAdapters.adapter<ChartTypeParamsDto?>(moshi, ChartTypeParamsDto::class.java, "typeParams", "adapter(...)")

    private val chartParamsAdapter =
        MoshiAdapters.adapter<ChartParamsDto?>(moshi, ChartParamsDto::class.java, "chartParams", "adapter(...)")

    private val tradeParamsAdapter =
        MoshiAdapters.adapter<ChartTradeParamsDto?>(moshi, ChartTradeParamsDto::class.java, "tradeParams", "adapter(...)")

    private val orderParamsAdapter =
        MoshiAdapters.adapter<ChartOrderParamsDto?>(moshi, ChartOrderParamsDto::class.java, "orderParams", "adapter(...)")

    private val positionParamsAdapter =
        MoshiAdapters.adapter<ChartPositionParamsDto?>(moshi, ChartPositionParamsDto::class.java, "positionParams", "adapter(...)")

    private val alertParamsAdapter =
        MoshiAdapters.adapter<ChartAlertParamsDto?>(moshi, ChartAlertParamsDto::class.java, "alertParams", "adapter(...)")

    override fun toString(): String = JsonAdapterHelper.buildString(38, "GeneratedJsonAdapter(ChartSettingsDto)")

    /**
     * Keys may arrive in any order, and any key may be absent; an absent key leaves its local
     * variable null. For {"pw":3,"x":1}, "pw" matches index 1 and sets dataPointWidth to 3, while
     * "x" yields -1 and is skipped. The result has dataPointWidth 3 and every other property null.
     */
    override fun fromJson(reader: JsonReader): ChartSettingsDto {
        var type: ChartType? = null
        var dataPointWidth: Int? = null
        var dataPointWidthDecimal: Float? = null
        var timeframe: Timeframe? = null
        var layers: Set<ChartLayer>? = null
        var dataPointCountdown: Boolean? = null
        var minMaxValues: Boolean? = null
        var valueAxisType: ChartValueAxisType? = null
        var typeParams: ChartTypeParamsDto? = null
        var verticalPadding: Int? = null
        var chartParams: ChartParamsDto? = null
        var tradeParams: ChartTradeParamsDto? = null
        var orderParams: ChartOrderParamsDto? = null
        var positionParams: ChartPositionParamsDto? = null
        var alertParams: ChartAlertParamsDto? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one, because each branch
        // simply assigns.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> dataPointWidth = dataPointWidthAdapter.fromJson(reader)
                2 -> dataPointWidthDecimal = dataPointWidthDecimalAdapter.fromJson(reader)
                3 -> timeframe = timeframeAdapter.fromJson(reader)
                4 -> layers = layersAdapter.fromJson(reader)
                5 -> dataPointCountdown = booleanAdapter.fromJson(reader)
                6 -> minMaxValues = booleanAdapter.fromJson(reader)
                7 -> valueAxisType = valueAxisTypeAdapter.fromJson(reader)
                8 -> typeParams = typeParamsAdapter.fromJson(reader)
                // verticalPadding has no adapter of its own and reuses the Int adapter built for
                // dataPointWidth.
                9 -> verticalPadding = dataPointWidthAdapter.fromJson(reader)
                10 -> chartParams = chartParamsAdapter.fromJson(reader)
                11 -> tradeParams = tradeParamsAdapter.fromJson(reader)
                12 -> orderParams = orderParamsAdapter.fromJson(reader)
                13 -> positionParams = positionParamsAdapter.fromJson(reader)
                14 -> alertParams = alertParamsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name so the reader is positioned at
                    // the next name; skipping only the name would leave the next selectName facing
                    // a value.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed here, before the DTO is built. No check is made that any
        // key was seen, so an empty object yields a DTO whose properties are all null.
        reader.endObject()
        return ChartSettingsDto(
            type = type,
            dataPointWidth = dataPointWidth,
            dataPointWidthDecimal = dataPointWidthDecimal,
            timeframe = timeframe,
            layers = layers,
            dataPointCountdown = dataPointCountdown,
            minMaxValues = minMaxValues,
            valueAxisType = valueAxisType,
            typeParams = typeParams,
            verticalPadding = verticalPadding,
            chartParams = chartParams,
            tradeParams = tradeParams,
            orderParams = orderParams,
            positionParams = positionParams,
            alertParams = alertParams,
        )
    }

    /**
     * Writes all fifteen keys in the same order as options. Each key goes through the child
     * adapter that fromJson uses for it, including the shared Boolean and Int adapters. A key is
     * written even when its property is null, leaving the output for that value to the child
     * adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: ChartSettingsDto?) {
        // A null DTO is rejected here rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        typeAdapter.toJson(writer, value_.type)
        writer.name("pw")
        dataPointWidthAdapter.toJson(writer, value_.dataPointWidth)
        writer.name("pwd")
        dataPointWidthDecimalAdapter.toJson(writer, value_.dataPointWidthDecimal)
        writer.name("tf")
        timeframeAdapter.toJson(writer, value_.timeframe)
        writer.name("ls")
        layersAdapter.toJson(writer, value_.layers)
        writer.name("pc")
        booleanAdapter.toJson(writer, value_.dataPointCountdown)
        writer.name("mm")
        booleanAdapter.toJson(writer, value_.minMaxValues)
        writer.name("at")
        valueAxisTypeAdapter.toJson(writer, value_.valueAxisType)
        writer.name("tp")
        typeParamsAdapter.toJson(writer, value_.typeParams)
        writer.name("verticalPadding")
        dataPointWidthAdapter.toJson(writer, value_.verticalPadding)
        writer.name("chartParams")
        chartParamsAdapter.toJson(writer, value_.chartParams)
        writer.name("tradeParams")
        tradeParamsAdapter.toJson(writer, value_.tradeParams)
        writer.name("orderParams")
        orderParamsAdapter.toJson(writer, value_.orderParams)
        writer.name("positionParams")
        positionParamsAdapter.toJson(writer, value_.positionParams)
        writer.name("alertParams")
        alertParamsAdapter.toJson(writer, value_.alertParams)
        writer.endObject()
    }
}
