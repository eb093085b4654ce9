/*
 * Converts InstrumentOhlvDto to and from a four-key JSON object, using one nullable BigDecimal
 * delegate for all four values. toJson names "open", "high", "low" and "volume" in that order.
 * fromJson takes them in any order, skips other keys and leaves any missing value null. Positions
 * 0 to 3 in nameOptions must match the branches in fromJson.
 */
package com.zalveria.android.feature.instrument.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class InstrumentOhlvDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentOhlvDto>() {
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("open", "high", "low", "volume")
    private val nullableBigDecimalAdapter = MoshiAdapters.adapter<BigDecimal?>(moshi, BigDecimal::class.java, "openPrice", "adapter(...)")
    /**
     * A null DTO throws rather than writing JSON null; wrap this adapter with nullSafe() where the
     * value may be null.
     */
    override fun toJson(writer: JsonWriter, value_: InstrumentOhlvDto?) {
        val dto = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("open")
        this.nullableBigDecimalAdapter.toJson(writer, dto.openPrice)
        writer.name("high")
        this.nullableBigDecimalAdapter.toJson(writer, dto.highPrice)
        writer.name("low")
        this.nullableBigDecimalAdapter.toJson(writer, dto.lowPrice)
        writer.name("volume")
        this.nullableBigDecimalAdapter.toJson(writer, dto.volume)
        writer.endObject()
    }

    /**
     * 39 is the character count of the label.
     */
    override fun toString(): String {
        return JsonAdapterHelper.sizedString(39, "GeneratedJsonAdapter(InstrumentOhlvDto)")
    }

    /**
     * If a key repeats, the later value wins, and nothing requires any of the four keys to be
     * present.
     */
    override fun fromJson(reader: JsonReader): InstrumentOhlvDto {
        reader.beginObject()
        var openPrice: BigDecimal? = null
        var highPrice: BigDecimal? = null
        var lowPrice: BigDecimal? = null
        var volume: BigDecimal? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.nameOptions)) {
                -1 -> {
                    // The unmatched name is not consumed by selectName, so it is skipped along
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> openPrice = this.nullableBigDecimalAdapter.fromJson(reader)
                1 -> highPrice = this.nullableBigDecimalAdapter.fromJson(reader)
                2 -> lowPrice = this.nullableBigDecimalAdapter.fromJson(reader)
                3 -> volume = this.nullableBigDecimalAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, leaving the reader just after this object.
        reader.endObject()
        return InstrumentOhlvDto(openPrice, highPrice, lowPrice, volume)
    }
}
