/*
 * Converts InstrumentId to and from a JSON object with "exchange" and "symbol" string fields,
 * using one String adapter for both. Reading skips unknown names, throws on a null value for
 * either field and throws once the object ends if either field is missing. Writing throws on a
 * null id.
 */
package com.zalveria.android.model.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter reading and writing [InstrumentId] as an object with "exchange" and "symbol".
 */
class InstrumentIdJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentId>() {
    /**
     * Index 0 is "exchange" and index 1 is "symbol", matching the branches in fromJson.
     */
    private val options = JsonReader.Options.of("exchange", "symbol")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "exchange")

    override fun toString(): String = "GeneratedJsonAdapter(InstrumentId)"

    override fun fromJson(reader: JsonReader): InstrumentId {
        var exchange: String? = null
        var symbol: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name outside options, which sends it to the skip
            // branch.
            when (reader.selectName(options)) {
                0 -> exchange = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchange", "exchange", reader)
                1 -> symbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symbol", "symbol", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // The fields may come in any order, and a repeated name keeps its last value; only a field
        // that is absent throws here.
        return InstrumentId(
            exchange = exchange ?: throw Util.missingProperty("exchange", "exchange", reader),
            symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstrumentId?) {
        if (value_ == null) {
            // Callers that need null written must wrap this adapter with nullSafe() so that null
            // never reaches this method.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exchange")
        stringAdapter.toJson(writer, value_.exchange)
        writer.name("symbol")
        stringAdapter.toJson(writer, value_.symbol)
        writer.endObject()
    }
}
