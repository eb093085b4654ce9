/*
 * Converts CategoryDetailsDto to and from a JSON object with Moshi. The constructor gets one
 * delegate adapter per value type from the given Moshi. fromJson matches each key against the
 * options table, hands the value to that delegate and builds the DTO once the object ends. toJson
 * writes all eight keys in a fixed order through the same delegates.
 */
package com.zalveria.android.feature.discover.coin.details.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal

class CategoryDetailsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryDetailsDto>() {
    /**
     * Key table for selectName: each name's position is the index matched in fromJson's when, so
     * reordering or inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("changePercent24h",
            "changePercent30d", "changePercent7d", "coins", "id", "marketCap", "name",
            "volume24h")

    /**
     * This one BigDecimal adapter is shared by all five decimal fields, even though it is
     * requested under the changePercent24h name.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "changePercent24h")

    private val coinsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "coins")

    /**
     * Shared by id and name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Every local starts null, so a key missing from the input leaves that property null in the
     * result, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): CategoryDetailsDto {
        var changePercent24h: BigDecimal? = null
        var changePercent30d: BigDecimal? = null
        var changePercent7d: BigDecimal? = null
        var coins: List<String>? = null
        var id: String? = null
        var marketCap: BigDecimal? = null
        var name: String? = null
        var volume24h: BigDecimal? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> changePercent24h = bigDecimalAdapter.fromJson(reader)
                1 -> changePercent30d = bigDecimalAdapter.fromJson(reader)
                2 -> changePercent7d = bigDecimalAdapter.fromJson(reader)
                3 -> coins = coinsAdapter.fromJson(reader)
                4 -> id = stringAdapter.fromJson(reader)
                5 -> marketCap = bigDecimalAdapter.fromJson(reader)
                6 -> name = stringAdapter.fromJson(reader)
                7 -> volume24h = bigDecimalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes the unmatched key and skipValue consumes its whole value,
                    // nested arrays or objects included, so the next hasNext starts at a key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that an enclosing reader, such as a list adapter, carries
        // on after this object.
        reader.endObject()
        return CategoryDetailsDto(
            changePercent24h = changePercent24h,
            changePercent30d = changePercent30d,
            changePercent7d = changePercent7d,
            coins = coins,
            id = id,
            marketCap = marketCap,
            name = name,
            volume24h = volume24h
        )
    }

    /**
     * Writes all eight keys in the fixed order below, passing null properties to the delegates
     * rather than leaving keys out here.
     */
    override fun toJson(writer: JsonWriter, value_: CategoryDetailsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("changePercent24h")
        bigDecimalAdapter.toJson(writer, value_.changePercent24h)
        writer.name("changePercent30d")
        bigDecimalAdapter.toJson(writer, value_.changePercent30d)
        writer.name("changePercent7d")
        bigDecimalAdapter.toJson(writer, value_.changePercent7d)
        writer.name("coins")
        coinsAdapter.toJson(writer, value_.coins)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("marketCap")
        bigDecimalAdapter.toJson(writer, value_.marketCap)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("volume24h")
        bigDecimalAdapter.toJson(writer, value_.volume24h)
        writer.endObject()
    }

    /**
     * A capacity of 40 fits the output exactly: 21 characters of prefix, 18 for the class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CategoryDetailsDto").append(')')
    }
}
