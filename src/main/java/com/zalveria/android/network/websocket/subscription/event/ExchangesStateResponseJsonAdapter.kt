/*
 * Converts ExchangesStateResponse to and from a JSON object whose single key "exs" holds the whole
 * status map. One parameterized adapter from Moshi handles both the map keys and the
 * ExchangeStatus values, so this class only walks the outer object.
 */
package com.zalveria.android.network.websocket.subscription.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.model.enums.ExchangeStatus

class ExchangesStateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangesStateResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("exs")

    /**
     * The parameterized type carries both type arguments, so the adapter Moshi returns reads and
     * writes the keys as well as the ExchangeStatus values.
     */
    private val exchangesAdapter: JsonAdapter<Map<String, ExchangeStatus>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, ExchangeStatus::class.java),
        emptySet(),
        "exchanges"
    )

    override fun toJson(writer: JsonWriter, value: ExchangesStateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exs")
        this.exchangesAdapter.toJson(writer, value.exchanges)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ExchangesStateResponse? {
        var exchanges: Map<String, ExchangeStatus>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> exchanges = this.exchangesAdapter.fromJson(reader)
                -1 -> {
                    // Any key other than "exs" is dropped: its name is skipped first, then its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExchangesStateResponse(exchanges)
    }

    /**
     * 44 is 21 characters for the prefix, 22 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        this.append("GeneratedJsonAdapter(").append("ExchangesStateResponse").append(')')
    }
}
