/*
 * Maps OrderDto to and from a flat JSON object of 25 order fields: identifiers, display names,
 * side and status enums, decimal amounts with their asset names and precisions, and a timestamp.
 * fromJson keeps one nullable local per field and fills it as its key arrives, in any order. It
 * builds OrderDto once endObject succeeds. toJson writes every field back under the same key
 * names. Eight adapters are fetched from the given Moshi once, at construction, and shared across
 * fields of the same type, so that Moshi must be able to supply BigDecimal, Date, InstrumentIdDto
 * and both enum types. No field is required.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderStatus
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import java.math.BigDecimal
import java.util.Date

class OrderDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDto>() {

    /**
     * The position of each name is the index selectName returns, so "id" is 0 and "timestamp" is
     * 24. A new key must be appended here and also given a matching branch in fromJson and a write
     * in toJson.
     */
    private val nameOptions: JsonReader.Options =
        JsonReader.Options.of(
            "id", "orderID", "instrumentID", "exchangeName", "symbolTitle", "symbolSubtitle",
            "type", "typeName", "side", "sideName", "leverage", "status", "statusName",
            "price", "priceAsset", "pricePrecision", "stopPrice", "size", "sizeAsset",
            "sizePrecision", "total", "totalName", "totalAsset", "totalPrecision", "timestamp",
        )

    /**
     * javaObjectType requests the boxed java.lang.Long class, which matches the nullable id
     * property.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    /**
     * A single String adapter, reused for all twelve text fields from orderId through totalAsset.
     */
    private val orderIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderId")
    private val instrumentIdAdapter: JsonAdapter<InstrumentIdDto?> =
        moshi.adapter(InstrumentIdDto::class.java, emptySet(), "instrumentId")
    private val sideAdapter: JsonAdapter<OrderSide?> = moshi.adapter(OrderSide::class.java, emptySet(), "side")
    /**
     * Shared by the five decimal fields: leverage, price, stopPrice, size and total.
     */
    private val decimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "leverage")
    private val statusAdapter: JsonAdapter<OrderStatus?> =
        moshi.adapter(OrderStatus::class.java, emptySet(), "status")
    /**
     * Boxed Int adapter shared by pricePrecision, sizePrecision and totalPrecision.
     */
    private val precisionAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "pricePrecision")
    /**
     * Reads the "timestamp" key into the time property; the date format is whatever the Date
     * adapter from the supplied Moshi uses.
     */
    private val timeAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): OrderDto =
        reader.run {
            // Every local starts null and stays null when its key is absent, and all 25 are passed
            // straight to OrderDto as nullable values.
            var id: Long? = null
            var orderId: String? = null
            var instrumentId: InstrumentIdDto? = null
            var exchangeName: String? = null
            var symbolTitle: String? = null
            var symbolSubtitle: String? = null
            var type: String? = null
            var typeName: String? = null
            var side: OrderSide? = null
            var sideName: String? = null
            var leverage: BigDecimal? = null
            var status: OrderStatus? = null
            var statusName: String? = null
            var price: BigDecimal? = null
            var priceAsset: String? = null
            var pricePrecision: Int? = null
            var stopPrice: BigDecimal? = null
            var size: BigDecimal? = null
            var sizeAsset: String? = null
            var sizePrecision: Int? = null
            var total: BigDecimal? = null
            var totalName: String? = null
            var totalAsset: String? = null
            var totalPrecision: Int? = null
            var time: Date? = null

            beginObject()
            while (hasNext()) {
                // A repeated key overwrites the earlier value, and selectName returns -1 for names
                // outside nameOptions.
                when (selectName(nameOptions)) {
                    0 -> id = idAdapter.fromJson(this)
                    1 -> orderId = orderIdAdapter.fromJson(this)
                    2 -> instrumentId = instrumentIdAdapter.fromJson(this)
                    3 -> exchangeName = orderIdAdapter.fromJson(this)
                    4 -> symbolTitle = orderIdAdapter.fromJson(this)
                    5 -> symbolSubtitle = orderIdAdapter.fromJson(this)
                    6 -> type = orderIdAdapter.fromJson(this)
                    7 -> typeName = orderIdAdapter.fromJson(this)
                    // How unknown enum names are handled depends on the side and status adapters
                    // that the supplied Moshi returns.
                    8 -> side = sideAdapter.fromJson(this)
                    9 -> sideName = orderIdAdapter.fromJson(this)
                    10 -> leverage = decimalAdapter.fromJson(this)
                    11 -> status = statusAdapter.fromJson(this)
                    12 -> statusName = orderIdAdapter.fromJson(this)
                    13 -> price = decimalAdapter.fromJson(this)
                    14 -> priceAsset = orderIdAdapter.fromJson(this)
                    15 -> pricePrecision = precisionAdapter.fromJson(this)
                    16 -> stopPrice = decimalAdapter.fromJson(this)
                    17 -> size = decimalAdapter.fromJson(this)
                    18 -> sizeAsset = orderIdAdapter.fromJson(this)
                    19 -> sizePrecision = precisionAdapter.fromJson(this)
                    20 -> total = decimalAdapter.fromJson(this)
                    21 -> totalName = orderIdAdapter.fromJson(this)
                    22 -> totalAsset = orderIdAdapter.fromJson(this)
                    23 -> totalPrecision = precisionAdapter.fromJson(this)
                    // Index 24 is the "timestamp" key, stored as time.
                    24 -> time = timeAdapter.fromJson(this)
                    -1 -> {
                        // An unknown key is consumed together with its whole value, nested objects
                        // included, so extra fields are ignored.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // OrderDto is built only after endObject, so an object that is not properly closed
            // fails before any OrderDto exists.
            OrderDto(
                id = id,
                orderId = orderId,
                instrumentId = instrumentId,
                exchangeName = exchangeName,
                symbolTitle = symbolTitle,
                symbolSubtitle = symbolSubtitle,
                type = type,
                typeName = typeName,
                side = side,
                sideName = sideName,
                leverage = leverage,
                status = status,
                statusName = statusName,
                price = price,
                priceAsset = priceAsset,
                pricePrecision = pricePrecision,
                stopPrice = stopPrice,
                size = size,
                sizeAsset = sizeAsset,
                sizePrecision = sizePrecision,
                total = total,
                totalName = totalName,
                totalAsset = totalAsset,
                totalPrecision = totalPrecision,
                time = time,
            )
        }

    override fun toJson(writer: JsonWriter, value: OrderDto?) {
        // A null OrderDto is refused; wrap this adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // Keys are written in nameOptions order with the same spellings fromJson accepts,
            // including "orderID", "instrumentID" and "timestamp", whose property names differ.
            beginObject()

            name("id")
            idAdapter.toJson(this, value.id)

            name("orderID")
            orderIdAdapter.toJson(this, value.orderId)

            name("instrumentID")
            instrumentIdAdapter.toJson(this, value.instrumentId)

            name("exchangeName")
            orderIdAdapter.toJson(this, value.exchangeName)

            name("symbolTitle")
            orderIdAdapter.toJson(this, value.symbolTitle)

            name("symbolSubtitle")
            orderIdAdapter.toJson(this, value.symbolSubtitle)

            name("type")
            orderIdAdapter.toJson(this, value.type)

            name("typeName")
            orderIdAdapter.toJson(this, value.typeName)

            name("side")
            sideAdapter.toJson(this, value.side)

            name("sideName")
            orderIdAdapter.toJson(this, value.sideName)

            name("leverage")
            decimalAdapter.toJson(this, value.leverage)

            name("status")
            statusAdapter.toJson(this, value.status)

            name("statusName")
            orderIdAdapter.toJson(this, value.statusName)

            name("price")
            decimalAdapter.toJson(this, value.price)

            name("priceAsset")
            orderIdAdapter.toJson(this, value.priceAsset)

            name("pricePrecision")
            precisionAdapter.toJson(this, value.pricePrecision)

            name("stopPrice")
            decimalAdapter.toJson(this, value.stopPrice)

            name("size")
            decimalAdapter.toJson(this, value.size)

            name("sizeAsset")
            orderIdAdapter.toJson(this, value.sizeAsset)

            name("sizePrecision")
            precisionAdapter.toJson(this, value.sizePrecision)

            name("total")
            decimalAdapter.toJson(this, value.total)

            name("totalName")
            orderIdAdapter.toJson(this, value.totalName)

            name("totalAsset")
            orderIdAdapter.toJson(this, value.totalAsset)

            name("totalPrecision")
            precisionAdapter.toJson(this, value.totalPrecision)

            // The time property goes out under "timestamp", mirroring branch 24 of fromJson.
            name("timestamp")
            timeAdapter.toJson(this, value.time)

            endObject()
        }
    }

    /**
     * Returns "GeneratedJsonAdapter(OrderDto)", which only identifies this adapter when it is
     * printed.
     */
    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("OrderDto").append(')')
        }
}
