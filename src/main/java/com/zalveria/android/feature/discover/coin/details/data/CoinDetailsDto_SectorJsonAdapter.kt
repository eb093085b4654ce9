/*
 * Converts the Sector object of CoinDetailsDto, an id and a name, to and from JSON using one
 * shared String adapter. fromJson fills the two values from matching keys, skips the rest and
 * builds the Sector; toJson writes id and then name.
 */
package com.zalveria.android.feature.discover.coin.details.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
public class CoinDetailsDto_SectorJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoinDetailsDto.Sector>() {
    /**
     * Index 0 is id and 1 is name; fromJson's when branches depend on this order.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    public val stringAdapter: JsonAdapter<String> = MoshiAdapters.adapter(moshi, String::class.java, "id", "adapter(...)")

    /**
     * 43 equals the length of the appended text: 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CoinDetailsDto.Sector").append(')')
    }

    public override fun fromJson(reader: JsonReader): CoinDetailsDto.Sector {
        // A key absent from the input leaves its value null for the constructor.
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"name": "DeFi", "rank": 3}, selectName gives 1 and then -1, so id stays null
            // and rank is skipped.
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader)
                1 -> name = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoinDetailsDto.Sector(
            id = id,
            name = name
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CoinDetailsDto.Sector?) {
        // Nullable Sector values must go through nullSafe(), because this method throws on null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
