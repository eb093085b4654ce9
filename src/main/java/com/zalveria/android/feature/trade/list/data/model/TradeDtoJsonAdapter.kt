/*
 * Converts trade JSON objects to TradeDto and back, field by field, reusing one Moshi adapter per
 * value type. Reading walks the object once and matches each key by index against a fixed name
 * table. Values are kept in locals, and the DTO is built only after the object closes, so the
 * required fields can be checked first. Writing emits every key from the DTO's properties in the
 * same table order. The table positions, the when branches and the write order must stay aligned.
 * Inserting a name shifts every later index and would send values into the wrong locals.
 */
package com.zalveria.android.feature.trade.list.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderType
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import java.math.BigDecimal
import java.util.Date

class TradeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TradeDto>() {

    /**
     * Position in this list is the contract with the when in fromJson: index 0 is "id" and index
     * 25 is "timestamp". selectName returns these positions, or -1 for any key not listed.
     */
    private val options = JsonReader.Options.of(
        "id",
        "tradeID",
        "orderID",
        "instrumentID",
        "exchangeName",
        "symbolName",
        "symbolTitle",
        "symbolSubtitle",
        "type",
        "typeName",
        "side",
        "sideName",
        "price",
        "priceAsset",
        "pricePrecision",
        "size",
        "sizeAsset",
        "sizePrecision",
        "total",
        "totalName",
        "totalAsset",
        "totalPrecision",
        "feeRate",
        "feeCost",
        "feeAsset",
        "timestamp",
    )

    /**
     * Each adapter is shared by every field of its value type. The last argument only labels the
     * lookup and is not a JSON key, so one stringAdapter serves all the text fields.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "orderId")
    private val instrumentIdAdapter = moshi.adapter<InstrumentIdDto>(InstrumentIdDto::class.java, emptySet(), "instrumentId")
    private val orderTypeAdapter = moshi.adapter<OrderType?>(OrderType::class.java, emptySet(), "type")
    private val orderSideAdapter = moshi.adapter<OrderSide?>(OrderSide::class.java, emptySet(), "side")
    private val decimalAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "price")
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "pricePrecision")
    private val dateAdapter = moshi.adapter<Date?>(Date::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): TradeDto? {
        // Every field starts as null and stays null when its key is absent. Only id and
        // instrumentId are checked after the loop.
        var id: Long? = null
        var orderId: String? = null
        var positionId: String? = null
        var instrumentId: InstrumentIdDto? = null
        var exchangeName: String? = null
        var symbolName: String? = null
        var symbolTitle: String? = null
        var symbolSubtitle: String? = null
        var type: OrderType? = null
        var typeName: String? = null
        var side: OrderSide? = null
        var sideName: String? = null
        var price: BigDecimal? = null
        var priceAsset: String? = null
        var pricePrecision: Int? = null
        var size: BigDecimal? = null
        var sizeAsset: String? = null
        var sizePrecision: Int? = null
        var total: BigDecimal? = null
        var totalName: String? = null
        var totalAsset: String? = null
        var totalPrecision: Int? = null
        var feeRate: BigDecimal? = null
        var feeCost: BigDecimal? = null
        var feeAsset: String? = null

        reader.beginObject()

        var time: Date? = null

        // Keys may arrive in any order. A repeated key overwrites the earlier value, so
        // {"size":1,"size":2} ends with size 2.
        while (reader.hasNext()) {

            val selectedName = reader.selectName(options)

            when (selectedName) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val result: Long? = longAdapter.fromJson(reader)
                    // A present but null id fails here with unexpectedNull. This is a different
                    // error from the missingProperty raised after the loop when the key never
                    // appeared.
                    if (result == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    id = result
                }

                // The JSON key "tradeID" fills orderId, and at index 2 "orderID" fills positionId.
                // toJson writes them back under the same keys, so a round trip keeps each value
                // where it was.
                1 -> {
                    orderId = stringAdapter.fromJson(reader)
                }

                2 -> {
                    positionId = stringAdapter.fromJson(reader)
                }

                3 -> {
                    // instrumentID is the second required field, and an explicit null is rejected
                    // at once in the same way as id.
                    val result: InstrumentIdDto? = instrumentIdAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("instrumentId", "instrumentID", reader)
                    }
                    instrumentId = result
                }

                4 -> {
                    exchangeName = stringAdapter.fromJson(reader)
                }

                5 -> {
                    symbolName = stringAdapter.fromJson(reader)
                }

                6 -> {
                    symbolTitle = stringAdapter.fromJson(reader)
                }

                7 -> {
                    symbolSubtitle = stringAdapter.fromJson(reader)
                }

                // Type and side go through enum adapters. The readable typeName and sideName
                // arrive separately as plain strings and are not derived from them.
                8 -> {
                    type = orderTypeAdapter.fromJson(reader)
                }

                9 -> {
                    typeName = stringAdapter.fromJson(reader)
                }

                10 -> {
                    side = orderSideAdapter.fromJson(reader)
                }

                11 -> {
                    sideName = stringAdapter.fromJson(reader)
                }

                // Monetary amounts are read as BigDecimal, which keeps their decimal digits exact.
                // Each amount has its own precision integer and asset string next to it.
                12 -> {
                    price = decimalAdapter.fromJson(reader)
                }

                13 -> {
                    priceAsset = stringAdapter.fromJson(reader)
                }

                14 -> {
                    pricePrecision = integerAdapter.fromJson(reader)
                }

                15 -> {
                    size = decimalAdapter.fromJson(reader)
                }

                16 -> {
                    sizeAsset = stringAdapter.fromJson(reader)
                }

                17 -> {
                    sizePrecision = integerAdapter.fromJson(reader)
                }

                18 -> {
                    total = decimalAdapter.fromJson(reader)
                }

                19 -> {
                    totalName = stringAdapter.fromJson(reader)
                }

                20 -> {
                    totalAsset = stringAdapter.fromJson(reader)
                }

                21 -> {
                    totalPrecision = integerAdapter.fromJson(reader)
                }

                22 -> {
                    feeRate = decimalAdapter.fromJson(reader)
                }

                23 -> {
                    feeCost = decimalAdapter.fromJson(reader)
                }

                24 -> {
                    feeAsset = stringAdapter.fromJson(reader)
                }

                // The JSON key "timestamp" fills the time local, which is declared just after
                // beginObject rather than with the others.
                25 -> {
                    time = dateAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // Missing required keys are reported only after endObject, with id checked first. Example:
        // an object that has "instrumentID" but no "id" throws missingProperty for id, and
        // instrumentId is never checked.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        // localId holds the value after the null check, so the constructor receives a non-null
        // Long.
        val localId = id
        if (instrumentId == null) {
            throw Util.missingProperty("instrumentId", "instrumentID", reader)
        }

        // Arguments are positional and must follow TradeDto's constructor order. Swapping two
        // values of the same type, such as orderId and positionId, would still compile. This
        // function either returns a TradeDto or throws, and never returns null.
        return TradeDto(
            localId,
            orderId,
            positionId,
            instrumentId,
            exchangeName,
            symbolName,
            symbolTitle,
            symbolSubtitle,
            type,
            typeName,
            side,
            sideName,
            price,
            priceAsset,
            pricePrecision,
            size,
            sizeAsset,
            sizePrecision,
            total,
            totalName,
            totalAsset,
            totalPrecision,
            feeRate,
            feeCost,
            feeAsset,
            time,
        )
    }

    /**
     * Serializing null is refused outright, so callers that need nullable output must wrap the
     * adapter with nullSafe. Otherwise all 26 keys are written in table order. Whether null fields
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TradeDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("tradeID")
        stringAdapter.toJson(writer, value.orderId)

        writer.name("orderID")
        stringAdapter.toJson(writer, value.positionId)

        writer.name("instrumentID")
        instrumentIdAdapter.toJson(writer, value.instrumentId)

        writer.name("exchangeName")
        stringAdapter.toJson(writer, value.exchangeName)

        writer.name("symbolName")
        stringAdapter.toJson(writer, value.symbolName)

        writer.name("symbolTitle")
        stringAdapter.toJson(writer, value.symbolTitle)

        writer.name("symbolSubtitle")
        stringAdapter.toJson(writer, value.symbolSubtitle)

        writer.name("type")
        orderTypeAdapter.toJson(writer, value.type)

        writer.name("typeName")
        stringAdapter.toJson(writer, value.typeName)

        writer.name("side")
        orderSideAdapter.toJson(writer, value.side)

        writer.name("sideName")
        stringAdapter.toJson(writer, value.sideName)

        writer.name("price")
        decimalAdapter.toJson(writer, value.price)

        writer.name("priceAsset")
        stringAdapter.toJson(writer, value.priceAsset)

        writer.name("pricePrecision")
        integerAdapter.toJson(writer, value.pricePrecision)

        writer.name("size")
        decimalAdapter.toJson(writer, value.size)

        writer.name("sizeAsset")
        stringAdapter.toJson(writer, value.sizeAsset)

        writer.name("sizePrecision")
        integerAdapter.toJson(writer, value.sizePrecision)

        writer.name("total")
        decimalAdapter.toJson(writer, value.total)

        writer.name("totalName")
        stringAdapter.toJson(writer, value.totalName)

        writer.name("totalAsset")
        stringAdapter.toJson(writer, value.totalAsset)

        writer.name("totalPrecision")
        integerAdapter.toJson(writer, value.totalPrecision)

        writer.name("feeRate")
        decimalAdapter.toJson(writer, value.feeRate)

        writer.name("feeCost")
        decimalAdapter.toJson(writer, value.feeCost)

        writer.name("feeAsset")
        stringAdapter.toJson(writer, value.feeAsset)

        writer.name("timestamp")
        dateAdapter.toJson(writer, value.time)

        writer.endObject()
    }

    /**
     * The capacity of 30 equals the length of the fixed label, so the builder never has to grow.
     */
    override fun toString() = buildString(30) { append("GeneratedJsonAdapter(TradeDto)") }
}
