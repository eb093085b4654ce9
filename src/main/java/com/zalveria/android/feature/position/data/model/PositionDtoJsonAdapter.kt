/*
 * Maps a position between its JSON form and PositionDto. fromJson walks the object once and
 * matches each member name against a fixed option table. It decodes each value into a local with
 * the adapter for its type, then builds the DTO after the object is closed. toJson writes all 28
 * members back under the same names in table order. Only id and instrumentId are required, and the
 * others may be absent. Eight adapters are shared, one per value type, and each is reused for
 * every member of that type.
 */
package com.zalveria.android.feature.position.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.OrderStatus
import com.zalveria.android.model.enums.PositionSide
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import java.math.BigDecimal
import java.util.Date
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class PositionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PositionDto>() {

    /**
     * The position of each name here is the index selectName returns, and the branches in fromJson
     * are keyed by those indices, so inserting or reordering a name shifts every later branch. For
     * example, "closePrice" is index 14 and is read into closePrice through priceAdapter. Matching
     * is exact, so "positionID" and "instrumentID" are the accepted spellings and an input key
     * "positionId" is treated as unknown.
     */
    private val options = JsonReader.Options.of(
        "id", "positionID", "instrumentID", "exchangeName", "symbolName", "symbolTitle",
        "symbolSubtitle", "status", "statusName", "side", "sideName", "openTimestamp",
        "closeTimestamp", "price", "closePrice", "size", "closeSize", "leverage",
        "takeProfit", "stopLoss", "profitLoss", "profitLossName", "sizePrecision",
        "pricePrecision", "profitLossPrecision", "sizeAsset", "priceAsset", "profitLossAsset"
    )

    private val idAdapter: JsonAdapter<Long> =
        MoshiAdapters.classAdapter(moshi, Long::class.java, "id", "adapter(...)")
    /**
     * Declared nullable and shared by all eleven String members. Its results are assigned without
     * any null check, unlike id and instrumentId.
     */
    private val stringAdapter: JsonAdapter<String?> =
        MoshiAdapters.classAdapter(moshi, String::class.java, "positionId", "adapter(...)")
    private val instrumentIdAdapter: JsonAdapter<InstrumentIdDto> =
        MoshiAdapters.classAdapter(moshi, InstrumentIdDto::class.java, "instrumentId", "adapter(...)")
    private val statusAdapter: JsonAdapter<OrderStatus?> =
        MoshiAdapters.classAdapter(moshi, OrderStatus::class.java, "status", "adapter(...)")
    private val sideAdapter: JsonAdapter<PositionSide?> =
        MoshiAdapters.classAdapter(moshi, PositionSide::class.java, "side", "adapter(...)")
    /**
     * Used for closeTimestamp as well, so both dates go through one adapter in each direction.
     */
    private val openTimestampAdapter: JsonAdapter<Date?> =
        MoshiAdapters.classAdapter(moshi, Date::class.java, "openTimestamp", "adapter(...)")
    /**
     * Shared by all eight BigDecimal members: price, closePrice, size, closeSize, leverage,
     * takeProfit, stopLoss and profitLoss.
     */
    private val priceAdapter: JsonAdapter<BigDecimal?> =
        MoshiAdapters.classAdapter(moshi, BigDecimal::class.java, "price", "adapter(...)")
    /**
     * Uses the boxed Integer type so the three precision members can hold null. It serves
     * sizePrecision, pricePrecision and profitLossPrecision.
     */
    private val sizePrecisionAdapter: JsonAdapter<Int?> =
        MoshiAdapters.classAdapter(moshi, Int::class.javaObjectType, "sizePrecision", "adapter(...)")

    override fun fromJson(reader: JsonReader): PositionDto {
        // Every local starts as null, so after the loop null means the member was absent or held
        // null. Only id and instrumentId are checked afterwards.
        var id: Long? = null
        var positionId: String? = null
        var instrumentId: InstrumentIdDto? = null
        var exchangeName: String? = null
        var symbolName: String? = null
        var symbolTitle: String? = null
        var symbolSubtitle: String? = null
        var status: OrderStatus? = null
        var statusName: String? = null
        var side: PositionSide? = null
        var sideName: String? = null
        var openTimestamp: Date? = null
        var closeTimestamp: Date? = null
        var price: BigDecimal? = null
        var closePrice: BigDecimal? = null
        var size: BigDecimal? = null
        var closeSize: BigDecimal? = null
        var leverage: BigDecimal? = null
        var takeProfit: BigDecimal? = null
        var stopLoss: BigDecimal? = null
        var profitLoss: BigDecimal? = null
        var profitLossName: String? = null
        var sizePrecision: Int? = null
        var pricePrecision: Int? = null
        var profitLossPrecision: Int? = null
        var sizeAsset: String? = null
        var priceAsset: String? = null
        var profitLossAsset: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A member that appears twice is decoded twice and the later value wins, because each
            // branch just reassigns its local.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit "id": null is rejected here, with the reader's path, separately
                    // from the missing-member check after the loop.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> positionId = stringAdapter.fromJson(reader)
                2 -> {
                    instrumentId = instrumentIdAdapter.fromJson(reader)
                    // instrumentID is the other required member. A null here fails with the
                    // property name instrumentId and the JSON name instrumentID.
                    if (instrumentId == null) throw Util.unexpectedNull("instrumentId", "instrumentID", reader)
                }
                3 -> exchangeName = stringAdapter.fromJson(reader)
                4 -> symbolName = stringAdapter.fromJson(reader)
                5 -> symbolTitle = stringAdapter.fromJson(reader)
                6 -> symbolSubtitle = stringAdapter.fromJson(reader)
                7 -> status = statusAdapter.fromJson(reader)
                8 -> statusName = stringAdapter.fromJson(reader)
                9 -> side = sideAdapter.fromJson(reader)
                10 -> sideName = stringAdapter.fromJson(reader)
                11 -> openTimestamp = openTimestampAdapter.fromJson(reader)
                12 -> closeTimestamp = openTimestampAdapter.fromJson(reader)
                13 -> price = priceAdapter.fromJson(reader)
                14 -> closePrice = priceAdapter.fromJson(reader)
                15 -> size = priceAdapter.fromJson(reader)
                16 -> closeSize = priceAdapter.fromJson(reader)
                17 -> leverage = priceAdapter.fromJson(reader)
                18 -> takeProfit = priceAdapter.fromJson(reader)
                19 -> stopLoss = priceAdapter.fromJson(reader)
                20 -> profitLoss = priceAdapter.fromJson(reader)
                21 -> profitLossName = stringAdapter.fromJson(reader)
                22 -> sizePrecision = sizePrecisionAdapter.fromJson(reader)
                23 -> pricePrecision = sizePrecisionAdapter.fromJson(reader)
                24 -> profitLossPrecision = sizePrecisionAdapter.fromJson(reader)
                25 -> sizeAsset = stringAdapter.fromJson(reader)
                26 -> priceAsset = stringAdapter.fromJson(reader)
                27 -> profitLossAsset = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run after endObject, so the whole object is consumed before a missing
        // member is reported. For example, {"id":1} fails on instrumentID.
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (instrumentId == null) throw Util.missingProperty("instrumentId", "instrumentID", reader)

        // Any optional member that never appeared reaches the constructor as null.
        return PositionDto(
            id = id,
            positionId = positionId,
            instrumentId = instrumentId,
            exchangeName = exchangeName,
            symbolName = symbolName,
            symbolTitle = symbolTitle,
            symbolSubtitle = symbolSubtitle,
            status = status,
            statusName = statusName,
            side = side,
            sideName = sideName,
            openTimestamp = openTimestamp,
            closeTimestamp = closeTimestamp,
            price = price,
            closePrice = closePrice,
            size = size,
            closeSize = closeSize,
            leverage = leverage,
            takeProfit = takeProfit,
            stopLoss = stopLoss,
            profitLoss = profitLoss,
            profitLossName = profitLossName,
            sizePrecision = sizePrecision,
            pricePrecision = pricePrecision,
            profitLossPrecision = profitLossPrecision,
            sizeAsset = sizeAsset,
            priceAsset = priceAsset,
            profitLossAsset = profitLossAsset,
        )
    }

    /**
     * A null position is refused outright. Callers writing nullable values must wrap this adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: PositionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Members are written in option-table order under the same names fromJson matches, so
        // reading the output back maps every value to the same field.
        writer.name("id"); idAdapter.toJson(writer, value_.id)
        writer.name("positionID"); stringAdapter.toJson(writer, value_.positionId)
        writer.name("instrumentID"); instrumentIdAdapter.toJson(writer, value_.instrumentId)
        writer.name("exchangeName"); stringAdapter.toJson(writer, value_.exchangeName)
        writer.name("symbolName"); stringAdapter.toJson(writer, value_.symbolName)
        writer.name("symbolTitle"); stringAdapter.toJson(writer, value_.symbolTitle)
        writer.name("symbolSubtitle"); stringAdapter.toJson(writer, value_.symbolSubtitle)
        writer.name("status"); statusAdapter.toJson(writer, value_.status)
        writer.name("statusName"); stringAdapter.toJson(writer, value_.statusName)
        writer.name("side"); sideAdapter.toJson(writer, value_.side)
        writer.name("sideName"); stringAdapter.toJson(writer, value_.sideName)
        writer.name("openTimestamp"); openTimestampAdapter.toJson(writer, value_.openTimestamp)
        writer.name("closeTimestamp"); openTimestampAdapter.toJson(writer, value_.closeTimestamp)
        writer.name("price"); priceAdapter.toJson(writer, value_.price)
        writer.name("closePrice"); priceAdapter.toJson(writer, value_.closePrice)
        writer.name("size"); priceAdapter.toJson(writer, value_.size)
        writer.name("closeSize"); priceAdapter.toJson(writer, value_.closeSize)
        writer.name("leverage"); priceAdapter.toJson(writer, value_.leverage)
        writer.name("takeProfit"); priceAdapter.toJson(writer, value_.takeProfit)
        writer.name("stopLoss"); priceAdapter.toJson(writer, value_.stopLoss)
        writer.name("profitLoss"); priceAdapter.toJson(writer, value_.profitLoss)
        writer.name("profitLossName"); stringAdapter.toJson(writer, value_.profitLossName)
        writer.name("sizePrecision"); sizePrecisionAdapter.toJson(writer, value_.sizePrecision)
        writer.name("pricePrecision"); sizePrecisionAdapter.toJson(writer, value_.pricePrecision)
        writer.name("profitLossPrecision"); sizePrecisionAdapter.toJson(writer, value_.profitLossPrecision)
        writer.name("sizeAsset"); stringAdapter.toJson(writer, value_.sizeAsset)
        writer.name("priceAsset"); stringAdapter.toJson(writer, value_.priceAsset)
        writer.name("profitLossAsset"); stringAdapter.toJson(writer, value_.profitLossAsset)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming PositionDto.
     */
    override fun toString(): String =
        JsonAdapterHelper.stringOfCapacity(33, "GeneratedJsonAdapter(PositionDto)")
}
