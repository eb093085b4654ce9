/*
 * Converts an InstrumentIdDto to and from a JSON object with the short keys "ex" (exchange) and
 * "sym" (symbol), and one String adapter serves both fields. fromJson accepts the keys in any
 * order, drops keys it does not know, and leaves absent keys null. toJson writes both keys in a
 * fixed order and rejects a null DTO.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class InstrumentIdDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentIdDto>() {
    /**
     * The position of each key here is the index that selectName returns, so "ex" maps to branch 0
     * and "sym" to branch 1 below.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("ex", "sym")
    private val stringAdapter: JsonAdapter<String> = MoshiAdapters.classAdapter(moshi,
        String::class.java, "exchange", "adapter(...)")

    override fun fromJson(reader: JsonReader): InstrumentIdDto? {
        reader.beginObject()
        var exchange: String? = null
        var symbol: String? = null
        while (reader.hasNext()) {
            // A key that is not in nameOptions gives -1 without being consumed, so its name and
            // its value must both be skipped. If a key appears twice, the later value wins.
            when (reader.selectName(nameOptions)) {
                0 -> exchange = stringAdapter.fromJson(reader)
                1 -> symbol = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InstrumentIdDto(exchange, symbol)
    }

    override fun toJson(writer: JsonWriter, instrumentIdDto: InstrumentIdDto?) {
        if (instrumentIdDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ex")
        stringAdapter.toJson(writer, instrumentIdDto.exchange)
        writer.name("sym")
        stringAdapter.toJson(writer, instrumentIdDto.symbol)
        writer.endObject()
    }

    override fun toString(): String {
        // The size argument matches the length of the text, which is 37 characters.
        return JsonAdapterHelper.buildSized(37,
            "GeneratedJsonAdapter(InstrumentIdDto)")
    }
}
