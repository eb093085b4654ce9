/*
 * Converts the order-book JSON object, with keys "t", "a" and "b", to and from OrderBookDto. Each
 * key is matched by its position in options, and its value goes to a typed adapter that Moshi
 * resolves once, in the constructor. The asks and bids lists share one list adapter, which uses
 * the adapter Moshi supplies for OrderBookRowDto. Reading accepts keys in any order and leaves
 * absent keys null, while writing emits the three keys in a fixed order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrderBookDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderBookDto>() {
    /**
     * Indices must match the when branches in fromJson: "t" is 0, "a" is 1 and "b" is 2, so
     * inserting a name here shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("t", "a", "b")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "time",
        )

    /**
     * One instance decodes and encodes both the "a" and "b" lists.
     */
    private val nullableListOfOrderBookRowDtoAdapter:
            JsonAdapter<List<OrderBookRowDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OrderBookRowDto::class.java,
            ),
            emptySet(),
            "asks",
        )

    override fun fromJson(reader: JsonReader): OrderBookDto {
        reader.beginObject()

        var time: Long? = null
        var asks: List<OrderBookRowDto>? = null
        var bids: List<OrderBookRowDto>? = null

        while (reader.hasNext()) {
            // Example: for {"t":5,"x":1}, "t" gives 0 and "x" gives -1. A repeated key is read
            // again and its last value wins, and a key that never appears leaves its local at
            // null.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped before its
                    // value to keep the reader aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> time = nullableLongAdapter.fromJson(reader)

                1 -> asks = nullableListOfOrderBookRowDtoAdapter.fromJson(reader)

                2 -> bids = nullableListOfOrderBookRowDtoAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        val result = OrderBookDto(
            time = time,
            asks = asks,
            bids = bids
        )

        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: OrderBookDto?,
    ) {
        // A null DTO is rejected here rather than written as JSON null, so callers needing
        // nullable output must wrap the adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Whether a null field still produces its key depends on the writer's serializeNulls
        // setting.
        writer.name("t")
        nullableLongAdapter.toJson(writer, value.time)

        writer.name("a")
        nullableListOfOrderBookRowDtoAdapter.toJson(writer, value.asks)

        writer.name("b")
        nullableListOfOrderBookRowDtoAdapter.toJson(writer, value.bids)

        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(OrderBookDto)".
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter")
        append('(')
        append("OrderBookDto")
        append(')')
    }
}
