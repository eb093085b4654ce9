/*
 * Converts the PriceChangePercent object of CoinDetailsDto to and from JSON, with one shared
 * BigDecimal adapter for its six period fields. fromJson matches each key against the options
 * table, stores recognised values in locals, discards unknown keys with their values, and passes
 * the locals to the constructor; toJson emits the same six keys in one fixed order.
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
public class CoinDetailsDto_PriceChangePercentJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoinDetailsDto.PriceChangePercent>() {
    /**
     * Indexes follow this list, not the length of the period: percent7d is 1 and percent1y is 5,
     * and the when branches in fromJson rely on exactly these numbers.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("percent24h", "percent7d",
            "percent30d", "percent60d", "percent90d", "percent1y")

    public val decimalAdapter: JsonAdapter<BigDecimal> = MoshiAdapters.adapter(moshi, BigDecimal::class.java,
            "percent24h", "adapter(...)")

    /**
     * 55 is the exact length of the result: 21 characters before the type name, 33 for the name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("CoinDetailsDto.PriceChangePercent").append(')')
    }

    public override fun fromJson(reader: JsonReader): CoinDetailsDto.PriceChangePercent {
        // Any period missing from the input stays null when it is passed to the constructor; a
        // repeated key overwrites the value read earlier.
        var percent24h: BigDecimal? = null
        var percent7d: BigDecimal? = null
        var percent30d: BigDecimal? = null
        var percent60d: BigDecimal? = null
        var percent90d: BigDecimal? = null
        var percent1y: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An input of {"percent90d": -3.1, "note": "x"} gives index 4 for the first name and
            // -1 for the second, so only percent90d is filled.
            when (reader.selectName(this.options)) {
                0 -> percent24h = this.decimalAdapter.fromJson(reader)
                1 -> percent7d = this.decimalAdapter.fromJson(reader)
                2 -> percent30d = this.decimalAdapter.fromJson(reader)
                3 -> percent60d = this.decimalAdapter.fromJson(reader)
                4 -> percent90d = this.decimalAdapter.fromJson(reader)
                5 -> percent1y = this.decimalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Reading the closing brace leaves the reader just past this object, where an enclosing
        // adapter expects to continue.
        reader.endObject()
        return CoinDetailsDto.PriceChangePercent(
            percent24h = percent24h,
            percent7d = percent7d,
            percent30d = percent30d,
            percent60d = percent60d,
            percent90d = percent90d,
            percent1y = percent1y
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoinDetailsDto.PriceChangePercent?) {
        // Null is rejected rather than written; a caller that holds a nullable PriceChangePercent
        // must use the nullSafe() wrapper that the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("percent24h")
        this.decimalAdapter.toJson(writer, value_.percent24h)
        writer.name("percent7d")
        this.decimalAdapter.toJson(writer, value_.percent7d)
        writer.name("percent30d")
        this.decimalAdapter.toJson(writer, value_.percent30d)
        writer.name("percent60d")
        this.decimalAdapter.toJson(writer, value_.percent60d)
        writer.name("percent90d")
        this.decimalAdapter.toJson(writer, value_.percent90d)
        writer.name("percent1y")
        this.decimalAdapter.toJson(writer, value_.percent1y)
        writer.endObject()
    }
}
