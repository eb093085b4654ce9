/*
 * Serializes OrderBookRequest as a JSON object with the keys "ex", "sym" and "responseId", all
 * read as nullable strings. fromJson passes exchange and symbol to the constructor. It then sets
 * responseId on the new object, but only if that key appeared. No key is required, so even an
 * empty object yields a request.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderBookRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OrderBookRequest>() {
    /**
     * "responseId" is the third option and maps to branch 2, even though it is not a declared
     * constructor property.
     */
    val options: JsonReader.Options = JsonReader.Options.of("ex", "sym", "responseId")
    /**
     * This single String adapter is reused for all three keys on both read and write.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "exchange")

    override fun fromJson(reader: JsonReader): OrderBookRequest? {
        var exchange: String? = null
        var symbol: String? = null
        var responseId: String? = null
        // Tracks whether "responseId" was present, so that an absent key leaves the object's own
        // responseId untouched while an explicit null still overwrites it.
        var responseIdSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> exchange = stringAdapter.fromJson(reader)
                1 -> symbol = stringAdapter.fromJson(reader)
                2 -> {
                    responseId = stringAdapter.fromJson(reader)
                    responseIdSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderBookRequest(
            exchange = exchange,
            symbol = symbol,
        ).apply {
            if (responseIdSet) {
                this.responseId = responseId
            }
        }
    }

    /**
     * Always writes all three names in the order ex, sym, responseId, including responseId from
     * the base type.
     */
    override fun toJson(writer: JsonWriter, value_: OrderBookRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ex")
        stringAdapter.toJson(writer, value_.exchange)
        writer.name("sym")
        stringAdapter.toJson(writer, value_.symbol)
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    /**
     * 38 = 21 + 16 + 1, the exact length of "GeneratedJsonAdapter(OrderBookRequest)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OrderBookRequest").append(')')
    }
}
