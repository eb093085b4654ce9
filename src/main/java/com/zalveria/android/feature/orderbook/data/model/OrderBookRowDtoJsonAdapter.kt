/*
 * Parses and writes OrderBookRowDto with Moshi's streaming reader, matching the keys px, sz, tot
 * and sd by their position in one option list. Price, size and total share one BigDecimal adapter,
 * and side uses an OrderSide adapter. Both adapters are looked up from the Moshi instance once, at
 * construction, and are reused for every row.
 */
package com.zalveria.android.feature.orderbook.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.OrderSide
import java.math.BigDecimal

internal class OrderBookRowDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderBookRowDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("px", "sz", "tot", "sd")
    /**
     * This one adapter serves all three decimal fields, so only the first field's name goes to the
     * lookup.
     */
    private val decimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "price")
    private val sideAdapter: JsonAdapter<OrderSide?> =
        moshi.adapter(OrderSide::class.java, emptySet(), "side")

    /**
     * 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the bracket.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("OrderBookRowDto").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderBookRowDto {
        var price: BigDecimal? = null
        var size: BigDecimal? = null
        var total: BigDecimal? = null
        var side: OrderSide? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = decimalAdapter.fromJson(reader)
                1 -> size = decimalAdapter.fromJson(reader)
                2 -> total = decimalAdapter.fromJson(reader)
                3 -> side = sideAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped with its value, so new fields in the JSON do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the four keys that was absent stays null, and for a repeated key the last value
        // wins.
        return OrderBookRowDto(
            price = price,
            size = size,
            total = total,
            side = side,
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderBookRowDto?) {
        // Only a null row throws; wrapping the adapter with nullSafe writes a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written every time, in the order px, sz, tot, sd, whatever their
        // values.
        writer.beginObject()
        writer.name("px")
        decimalAdapter.toJson(writer, value_.price)
        writer.name("sz")
        decimalAdapter.toJson(writer, value_.size)
        writer.name("tot")
        decimalAdapter.toJson(writer, value_.total)
        writer.name("sd")
        sideAdapter.toJson(writer, value_.side)
        writer.endObject()
    }
}
