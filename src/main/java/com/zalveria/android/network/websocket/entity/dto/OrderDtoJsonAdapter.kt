/*
 * Converts an order JSON object to and from OrderDto using fifteen named keys. fromJson matches
 * each key by index against options, decodes its value with one of seven adapters that Moshi
 * resolves in the constructor, and collects the results in locals before building the DTO once at
 * the end. Several fields share an adapter by type: one for strings, one for ints, one for
 * decimals. Unknown keys are skipped, and missing ones stay null. toJson writes every key back in
 * the same order as options.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderStatus
import com.zalveria.android.model.enums.OrderType
import java.math.BigDecimal
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDto>() {
    /**
     * Each name's position is its branch number in fromJson: "id" is 0, "type" is 10, "s" is 13
     * and "t" is 14. Reordering or inserting names requires renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "ex",
            "exchangeName",
            "sym",
            "symbolName",
            "pricePrecision",
            "sizePrecision",
            "amt",
            "lvg",
            "spx",
            "type",
            "sd",
            "px",
            "s",
            "t",
        )

    /**
     * One adapter serves id, ex, exchangeName, sym and symbolName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * The boxed Integer type is requested, whose Moshi adapter accepts JSON null. It serves both
     * pricePrecision and sizePrecision.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "pricePrecision",
        )

    /**
     * BigDecimal is a platform class with no built-in Moshi adapter, so one must be registered or
     * construction throws. This instance decodes amt, lvg, spx and px.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(
            BigDecimal::class.java,
            emptySet(),
            "amount",
        )

    private val nullableOrderTypeAdapter: JsonAdapter<OrderType?> =
        moshi.adapter(
            OrderType::class.java,
            emptySet(),
            "type",
        )

    private val nullableOrderSideAdapter: JsonAdapter<OrderSide?> =
        moshi.adapter(
            OrderSide::class.java,
            emptySet(),
            "side",
        )

    private val nullableOrderStatusAdapter: JsonAdapter<OrderStatus?> =
        moshi.adapter(
            OrderStatus::class.java,
            emptySet(),
            "status",
        )

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi instance must supply one, and
     * that adapter fixes the date format for "t" in both directions.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(
            Date::class.java,
            emptySet(),
            "time",
        )

    override fun fromJson(reader: JsonReader): OrderDto {
        reader.beginObject()

        var id: String? = null
        var ex: String? = null
        var exchangeName: String? = null
        var symbol: String? = null
        var symbolName: String? = null
        var pricePrecision: Int? = null
        var sizePrecision: Int? = null
        var amount: BigDecimal? = null
        var leverage: BigDecimal? = null
        var stopPrice: BigDecimal? = null
        var type: OrderType? = null
        var side: OrderSide? = null
        var price: BigDecimal? = null
        var status: OrderStatus? = null
        var time: Date? = null

        while (reader.hasNext()) {
            // Example: {"sym":"X","s":"open"} gives index 3 for "sym" and 13 for "s". A duplicate
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the name first is required because selectName leaves an unmatched
                    // name unconsumed.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = nullableStringAdapter.fromJson(reader)

                1 -> ex = nullableStringAdapter.fromJson(reader)

                2 -> exchangeName = nullableStringAdapter.fromJson(reader)

                3 -> symbol = nullableStringAdapter.fromJson(reader)

                4 -> symbolName = nullableStringAdapter.fromJson(reader)

                5 -> pricePrecision = nullableIntAdapter.fromJson(reader)

                6 -> sizePrecision = nullableIntAdapter.fromJson(reader)

                7 -> amount = nullableBigDecimalAdapter.fromJson(reader)

                8 -> leverage = nullableBigDecimalAdapter.fromJson(reader)

                9 -> stopPrice = nullableBigDecimalAdapter.fromJson(reader)

                10 -> type = nullableOrderTypeAdapter.fromJson(reader)

                11 -> side = nullableOrderSideAdapter.fromJson(reader)

                12 -> price = nullableBigDecimalAdapter.fromJson(reader)

                13 -> status = nullableOrderStatusAdapter.fromJson(reader)

                14 -> time = nullableDateAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // The local ex feeds exchange. Named arguments make the order of the price and side
        // arguments irrelevant.
        val result = OrderDto(
            id = id,
            exchange = ex,
            exchangeName = exchangeName,
            symbol = symbol,
            symbolName = symbolName,
            pricePrecision = pricePrecision,
            sizePrecision = sizePrecision,
            amount = amount,
            leverage = leverage,
            stopPrice = stopPrice,
            type = type,
            price = price,
            side = side,
            status = status,
            time = time
        )

        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: OrderDto?,
    ) {
        // A null order throws instead of becoming JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys use their JSON names, not the property names, so exchange goes out as "ex" and
        // status as "s", matching what fromJson accepts.
        writer.beginObject()

        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)

        writer.name("ex")
        nullableStringAdapter.toJson(writer, value.exchange)

        writer.name("exchangeName")
        nullableStringAdapter.toJson(writer, value.exchangeName)

        writer.name("sym")
        nullableStringAdapter.toJson(writer, value.symbol)

        writer.name("symbolName")
        nullableStringAdapter.toJson(writer, value.symbolName)

        writer.name("pricePrecision")
        nullableIntAdapter.toJson(writer, value.pricePrecision)

        writer.name("sizePrecision")
        nullableIntAdapter.toJson(writer, value.sizePrecision)

        writer.name("amt")
        nullableBigDecimalAdapter.toJson(writer, value.amount)

        writer.name("lvg")
        nullableBigDecimalAdapter.toJson(writer, value.leverage)

        writer.name("spx")
        nullableBigDecimalAdapter.toJson(writer, value.stopPrice)

        writer.name("type")
        nullableOrderTypeAdapter.toJson(writer, value.type)

        writer.name("sd")
        nullableOrderSideAdapter.toJson(writer, value.side)

        writer.name("px")
        nullableBigDecimalAdapter.toJson(writer, value.price)

        writer.name("s")
        nullableOrderStatusAdapter.toJson(writer, value.status)

        // Null fields may be dropped entirely, depending on the writer's serializeNulls flag.
        writer.name("t")
        nullableDateAdapter.toJson(writer, value.time)

        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(OrderDto)".
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter")
        append('(')
        append("OrderDto")
        append(')')
    }
}
