/*
 * Converts TickerDto to and from JSON with Moshi, using one BigDecimal adapter for all seven
 * fields. Reading matches keys through a prebuilt options table whose index order drives the when
 * branches. Writing emits the same keys in a fixed order. The options list, the branch indices and
 * the names in toJson must change together.
 */
package com.zalveria.android.feature.widget.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class TickerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TickerDto>() {

    /**
     * The indices 0 to 6 returned by selectName follow this order and must match the when branches
     * in fromJson.
     */
    private val options = JsonReader.Options.of(
        "px",
        "h",
        "l",
        "o",
        "v",
        "b",
        "a"
    )
    /**
     * One adapter serves all seven fields, so any change in how decimals are read or written
     * applies to every field.
     */
    private val bigDecimalAdapter = moshi.adapter<BigDecimal?>(
        BigDecimal::class.java,
        emptySet(),
        "price"
    )

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TickerDto").append(')')
    }

    /**
     * A key that never appears leaves its field null, and a repeated key keeps its last value; for
     * example {"px":1,"px":2} gives price 2.
     */
    override fun fromJson(reader: JsonReader): TickerDto? {
        reader.beginObject()
        var price: BigDecimal? = null
        var high: BigDecimal? = null
        var low: BigDecimal? = null
        var open: BigDecimal? = null
        var volume: BigDecimal? = null
        var bid: BigDecimal? = null
        var ask: BigDecimal? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    price = bigDecimalAdapter.fromJson(reader)
                }
                1 -> {
                    high = bigDecimalAdapter.fromJson(reader)
                }
                2 -> {
                    low = bigDecimalAdapter.fromJson(reader)
                }
                3 -> {
                    open = bigDecimalAdapter.fromJson(reader)
                }
                4 -> {
                    volume = bigDecimalAdapter.fromJson(reader)
                }
                5 -> {
                    bid = bigDecimalAdapter.fromJson(reader)
                }
                6 -> {
                    ask = bigDecimalAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName returns -1 for an unlisted key without consuming it, so the name
                    // and then its value must both be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TickerDto(
            price = price,
            high = high,
            low = low,
            open = open,
            volume = volume,
            bid = bid,
            ask = ask
        )
    }

    override fun toJson(writer: JsonWriter, value_: TickerDto?) {
        // Only the DTO itself may not be null; null fields are passed on to bigDecimalAdapter.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All seven keys are written in fixed order, even for null fields; whether a null value
        // then appears depends on the adapter and the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("px")
        bigDecimalAdapter.toJson(writer, value_.price)
        writer.name("h")
        bigDecimalAdapter.toJson(writer, value_.high)
        writer.name("l")
        bigDecimalAdapter.toJson(writer, value_.low)
        writer.name("o")
        bigDecimalAdapter.toJson(writer, value_.open)
        writer.name("v")
        bigDecimalAdapter.toJson(writer, value_.volume)
        writer.name("b")
        bigDecimalAdapter.toJson(writer, value_.bid)
        writer.name("a")
        bigDecimalAdapter.toJson(writer, value_.ask)
        writer.endObject()
    }
}
