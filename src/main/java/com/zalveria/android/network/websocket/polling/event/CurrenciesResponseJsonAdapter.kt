/*
 * Reads and writes a CurrenciesResponse as a JSON object with keys responseId, ex and cur.
 * fromJson looks each key up in options and reads strings through one shared String adapter. It
 * reads the currency array through a List<String> adapter, skips unknown keys, and builds the
 * response once the object ends. toJson writes the three keys back in that same order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class CurrenciesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CurrenciesResponse>() {
    /**
     * The position here is the index selectName returns: responseId is 0, ex is 1 and cur is 2.
     */
    val options: JsonReader.Options = JsonReader.Options.of("responseId", "ex", "cur")

    val responseIdAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "responseId")

    val currenciesAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "currencies"
    )

    override fun fromJson(reader: JsonReader): CurrenciesResponse? {
        reader.beginObject()
        var responseId: String? = null
        var exchange: String? = null
        var currencies: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                }

                1 -> {
                    // The exchange name is read with the responseId adapter, since both are
                    // nullable strings.
                    exchange = responseIdAdapter.fromJson(reader)
                }

                2 -> {
                    currencies = currenciesAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Missing keys stay null. For example, {"cur":["USD"]} gives a result with null responseId
        // and exchange and a one-item list.
        return CurrenciesResponse(
            responseId = responseId,
            exchange = exchange,
            currencies = currencies,
        )
    }

    override fun toJson(writer: JsonWriter, value: CurrenciesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.name("ex")
        responseIdAdapter.toJson(writer, value.exchange)
        writer.name("cur")
        currenciesAdapter.toJson(writer, value.currencies)
        writer.endObject()
    }

    /**
     * The capacity of 40 equals 20 + 1 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter")
        append('(')
        append("CurrenciesResponse")
        append(')')
    }
}
