/*
 * Converts the TtInstrument object of CoinDetailsDto, an exchange and a symbol pair, to and from
 * JSON with one shared String adapter. fromJson reads both strings from their keys in any order,
 * ignores other keys and builds the object; toJson always writes exchange first, then symbol.
 */
package com.zalveria.android.feature.discover.coin.details.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
public class CoinDetailsDto_TtInstrumentJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoinDetailsDto.TtInstrument>() {
    /**
     * Position defines the index selectName returns: exchange is 0 and symbol is 1, matching the
     * when branches below.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("exchange", "symbol")

    public val stringAdapter: JsonAdapter<String> = MoshiAdapters.adapter(moshi, String::class.java, "exchange",
            "adapter(...)")

    /**
     * 49 is the exact text length, 21 + 27 + 1 characters, so the builder needs no resizing.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CoinDetailsDto.TtInstrument").append(')')
    }

    public override fun fromJson(reader: JsonReader): CoinDetailsDto.TtInstrument {
        // Both values start as null, so a key missing from the input reaches the constructor as
        // null; a duplicated key keeps its last value.
        var exchange: String? = null
        var symbol: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Input {"symbol": "BTC", "exchange": "X"} gives 1 and then 0, so field order in the
            // JSON does not matter.
            when (reader.selectName(this.options)) {
                0 -> exchange = this.stringAdapter.fromJson(reader)
                1 -> symbol = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Without consuming the closing brace, a parent adapter would resume inside this object.
        reader.endObject()
        return CoinDetailsDto.TtInstrument(
            exchange = exchange,
            symbol = symbol
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoinDetailsDto.TtInstrument?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exchange")
        this.stringAdapter.toJson(writer, value_.exchange)
        writer.name("symbol")
        this.stringAdapter.toJson(writer, value_.symbol)
        writer.endObject()
    }
}
