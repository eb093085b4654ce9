/*
 * Reads and writes OrderBookResponse as a JSON object with seven keys. Every field is optional
 * except "code". fromJson fills locals in any key order, skips unknown names, and constructs the
 * response at the end. toJson writes every key in the same order as the options list, reusing one
 * String adapter for responseId, ex, sym and message.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.network.websocket.entity.dto.OrderBookDto

class OrderBookResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderBookResponse>() {
    /**
     * The position of each name fixes its selectName index: responseId=0, ex=1, sym=2, t=3, ob=4,
     * code=5, message=6.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("responseId", "ex", "sym", "t", "ob", "code", "message")
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "responseId")
    /**
     * javaObjectType requests the boxed java.lang.Long, so "t" can be read as null instead of
     * needing a primitive long.
     */
    val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "time")
    val orderBookAdapter: JsonAdapter<OrderBookDto?> = moshi.adapter<OrderBookDto?>(
        OrderBookDto::class.java,
        emptySet(),
        "orderBook",
    )
    /**
     * This is a separate instance of the same String type. It is used only for code, the one field
     * whose null is rejected.
     */
    val codeAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): OrderBookResponse? {
        var responseId: String? = null
        var exchange: String? = null
        var symbol: String? = null
        var time: Long? = null
        var orderBook: OrderBookDto? = null
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = stringAdapter.fromJson(reader)
                1 -> exchange = stringAdapter.fromJson(reader)
                2 -> symbol = stringAdapter.fromJson(reader)
                3 -> time = longAdapter.fromJson(reader)
                4 -> orderBook = orderBookAdapter.fromJson(reader)
                // An explicit null for "code" throws unexpectedNull here. A missing "code" key
                // throws missingProperty at construction.
                5 -> code = codeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                // message shares stringAdapter with responseId, ex and sym, so null is accepted
                // and stored as null.
                6 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional fields default to null when their key is absent. For example, {"code":"0"}
        // yields a response whose only non-null value is code.
        return OrderBookResponse(
            responseId = responseId,
            exchange = exchange,
            symbol = symbol,
            time = time,
            orderBook = orderBook,
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
        )
    }

    /**
     * The write order differs from the data class order: code and message come last, matching the
     * options list rather than the constructor.
     */
    override fun toJson(writer: JsonWriter, value_: OrderBookResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.name("ex")
        stringAdapter.toJson(writer, value_.exchange)
        writer.name("sym")
        stringAdapter.toJson(writer, value_.symbol)
        writer.name("t")
        longAdapter.toJson(writer, value_.time)
        writer.name("ob")
        orderBookAdapter.toJson(writer, value_.orderBook)
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 39 = 21 + 17 + 1, the length of "GeneratedJsonAdapter(OrderBookResponse)".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OrderBookResponse").append(')')
    }
}
