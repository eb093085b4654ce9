/*
 * Converts the PriceChange object of CoinDetailsDto to and from JSON, with one BigDecimal adapter
 * serving all six high and low fields. fromJson reads the object once, sends each known key
 * through the options table into a local variable and skips every other key, then builds the
 * value; toJson writes the six keys back in a fixed order.
 */
package com.zalveria.android.feature.discover.coin.details.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
public class CoinDetailsDto_PriceChangeJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoinDetailsDto.PriceChange>() {
    /**
     * A name's position in this list is the index selectName returns, so the when branches in
     * fromJson must keep this same order; reordering only one side would store a value in the
     * wrong field.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("high24h", "high30d", "high7d",
            "low24h", "low30d", "low7d")

    public val decimalAdapter: JsonAdapter<BigDecimal> = MoshiAdapters.adapter(moshi, BigDecimal::class.java,
            "high24h", "adapter(...)")

    /**
     * The capacity 48 is the exact length of the appended text (21 + 26 + 1 characters), so the
     * builder never has to grow.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CoinDetailsDto.PriceChange").append(')')
    }

    public override fun fromJson(reader: JsonReader): CoinDetailsDto.PriceChange {
        // Each field starts as null, so a key missing from the JSON reaches the constructor as
        // null, and a key that appears twice keeps its later value.
        var high24h: BigDecimal? = null
        var high30d: BigDecimal? = null
        var high7d: BigDecimal? = null
        var low24h: BigDecimal? = null
        var low30d: BigDecimal? = null
        var low7d: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"low7d": 2.5, "volume": 9} the first name gives 5 and the second gives -1, so
            // only low7d is set.
            when (reader.selectName(this.options)) {
                0 -> high24h = this.decimalAdapter.fromJson(reader)
                1 -> high30d = this.decimalAdapter.fromJson(reader)
                2 -> high7d = this.decimalAdapter.fromJson(reader)
                3 -> low24h = this.decimalAdapter.fromJson(reader)
                4 -> low30d = this.decimalAdapter.fromJson(reader)
                5 -> low7d = this.decimalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoinDetailsDto.PriceChange(
            high24h = high24h,
            high30d = high30d,
            high7d = high7d,
            low24h = low24h,
            low30d = low30d,
            low7d = low7d
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoinDetailsDto.PriceChange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written whatever their values, in this order and not in the order they
        // were read.
        writer.beginObject()
        writer.name("high24h")
        this.decimalAdapter.toJson(writer, value_.high24h)
        writer.name("high30d")
        this.decimalAdapter.toJson(writer, value_.high30d)
        writer.name("high7d")
        this.decimalAdapter.toJson(writer, value_.high7d)
        writer.name("low24h")
        this.decimalAdapter.toJson(writer, value_.low24h)
        writer.name("low30d")
        this.decimalAdapter.toJson(writer, value_.low30d)
        writer.name("low7d")
        this.decimalAdapter.toJson(writer, value_.low7d)
        writer.endObject()
    }
}
