/*
 * Converts CurrenciesRequest to and from JSON with keys ex and responseId, using one String
 * adapter for both keys. Neither key is required. The responseId is applied after construction
 * because the constructor takes only the exchange.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class CurrenciesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CurrenciesRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of("ex", "responseId")

    val exchangeAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "exchange")

    override fun fromJson(reader: JsonReader): CurrenciesRequest? {
        reader.beginObject()
        var exchange: String? = null
        var responseId: String? = null
        // Set only when the key appears. So {"ex":"a"} keeps the responseId from construction,
        // while an explicit "responseId":null still assigns null.
        var responseIdSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    exchange = exchangeAdapter.fromJson(reader)
                }

                1 -> {
                    responseId = exchangeAdapter.fromJson(reader)
                    responseIdSet = true
                }
            }
        }
        reader.endObject()

        // For {"ex":"x","responseId":"r"} this builds CurrenciesRequest("x") and then sets
        // responseId to "r".
        return CurrenciesRequest(exchange).apply {
            if (responseIdSet) this.responseId = responseId
        }
    }

    override fun toJson(writer: JsonWriter, value: CurrenciesRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ex")
        exchangeAdapter.toJson(writer, value.exchange)
        writer.name("responseId")
        exchangeAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    /**
     * The capacity of 39 equals 20 + 1 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter")
        append('(')
        append("CurrenciesRequest")
        append(')')
    }
}
