/*
 * Converts one order-book row object between JSON and OrderBookRowDto by matching the keys "px",
 * "sz", "tot" and "sd" by index. Each value goes to an adapter that Moshi resolves in the
 * constructor. The three decimal fields share one BigDecimal adapter, and the side uses the
 * adapter Moshi supplies for OrderSide. Unknown keys are skipped, absent keys stay null, and
 * toJson writes all four keys in a fixed order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.zalveria.android.model.enums.OrderSide
import java.math.BigDecimal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderBookRowDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderBookRowDto>() {
    /**
     * Positions must line up with the when branches: "px" is 0, "sz" is 1, "tot" is 2 and "sd" is
     * 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("px", "sz", "tot", "sd")

    /**
     * Moshi has no built-in adapter for the platform class BigDecimal, so the Moshi instance must
     * have one registered or this constructor throws. The same adapter decodes price, size and
     * total.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(
            BigDecimal::class.java,
            emptySet(),
            "price",
        )

    private val nullableOrderSideAdapter: JsonAdapter<OrderSide?> =
        moshi.adapter(
            OrderSide::class.java,
            emptySet(),
            "side",
        )

    override fun fromJson(reader: JsonReader): OrderBookRowDto {
        reader.beginObject()

        var price: BigDecimal? = null
        var size: BigDecimal? = null
        var total: BigDecimal? = null
        var side: OrderSide? = null

        while (reader.hasNext()) {
            // For {"sz":"2","foo":true}, the loop sets size from index 1 and skips "foo" at -1,
            // and price, total and side stay null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> price = nullableBigDecimalAdapter.fromJson(reader)

                1 -> size = nullableBigDecimalAdapter.fromJson(reader)

                2 -> total = nullableBigDecimalAdapter.fromJson(reader)

                // How the side string maps to an OrderSide constant is up to the adapter Moshi
                // resolved for that enum.
                3 -> side = nullableOrderSideAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        val result = OrderBookRowDto(
            price = price,
            size = size,
            total = total,
            side = side
        )

        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: OrderBookRowDto?,
    ) {
        // A null row is refused outright instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The keys are written in the same order as in options, using the short JSON names, so a
        // decoded row re-encodes under the keys it was read from.
        writer.beginObject()

        writer.name("px")
        nullableBigDecimalAdapter.toJson(writer, value.price)

        writer.name("sz")
        nullableBigDecimalAdapter.toJson(writer, value.size)

        writer.name("tot")
        nullableBigDecimalAdapter.toJson(writer, value.total)

        writer.name("sd")
        nullableOrderSideAdapter.toJson(writer, value.side)

        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(OrderBookRowDto)".
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter")
        append('(')
        append("OrderBookRowDto")
        append(')')
    }
}
