/*
 * Reads and writes OrderBookDto by hand with Moshi's streaming API. fromJson walks the object
 * once, matches each key against a fixed option list and hands the value to a per-type adapter.
 * toJson writes the three keys in a fixed order. Asks and bids both go through one list adapter
 * because they share an element type.
 */
package com.zalveria.android.feature.orderbook.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class OrderBookDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderBookDto>() {
    /**
     * selectName returns 0, 1 or 2 following this order, t, a, b, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("t", "a", "b")
    private val timeAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "time")
    private val asksAdapter: JsonAdapter<List<OrderBookRowDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderBookRowDto::class.java), emptySet(),
            "asks")

    /**
     * 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the bracket.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OrderBookDto").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderBookDto {
        var time: Long? = null
        var asks: List<OrderBookRowDto>? = null
        var bids: List<OrderBookRowDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> time = timeAdapter.fromJson(reader)
                1 -> asks = asksAdapter.fromJson(reader)
                2 -> bids = asksAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the JSON leaves its field null, and a repeated key keeps its last
        // value.
        return OrderBookDto(
            time = time,
            asks = asks,
            bids = bids,
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderBookDto?) {
        // Only a null top-level value throws here; null fields inside it are passed on to their
        // adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("t")
        timeAdapter.toJson(writer, value_.time)
        writer.name("a")
        asksAdapter.toJson(writer, value_.asks)
        writer.name("b")
        asksAdapter.toJson(writer, value_.bids)
        writer.endObject()
    }
}
