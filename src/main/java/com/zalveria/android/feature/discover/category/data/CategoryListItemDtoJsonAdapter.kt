/*
 * Reads and writes CategoryListItemDto JSON with Moshi, without reflection. The options table
 * turns each known key into an index, and the when branches in fromJson act on that index. Three
 * delegate adapters convert the values: one for strings, one for lists of strings and one for
 * BigDecimal. fromJson gathers fields into locals and builds the DTO once the object closes.
 * toJson writes all nine keys in one fixed order.
 */
package com.zalveria.android.feature.discover.category.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class CategoryListItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryListItemDto>() {
    /**
     * The position of each name is the index that selectName returns: "id" is 0 and "volume24h" is
     * 8. Reordering this list means reordering the when branches too.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "coins",
        "price",
        "changePercent24h",
        "changePercent7d",
        "changePercent30d",
        "marketCap",
        "volume24h",
    )

    /**
     * A single instance serves both id and name.
     */
    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> =
        MoshiAdapters.adapter(moshi, String::class.java, "id", "adapter(...)")

    /**
     * The parameterized List<String> type lets Moshi resolve a collection adapter instead of a raw
     * List one.
     */
    @JvmField
    val nullableListOfStringAdapter: JsonAdapter<List<String>?> = JsonAdapterHelper.parameterizedAdapter(
        moshi,
        Types.newParameterizedType(List::class.java, String::class.java),
        "coins",
        "adapter(...)",
    )

    /**
     * Shared by all six decimal fields, from price to volume24h.
     */
    @JvmField
    val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        MoshiAdapters.adapter(moshi, BigDecimal::class.java, "price", "adapter(...)")

    override fun fromJson(reader: JsonReader): CategoryListItemDto {
        // Each local starts as null, so a key absent from the input gives null in the DTO. A key
        // that appears twice keeps its last value.
        var id: String? = null
        var name: String? = null
        var coins: List<String>? = null
        var price: BigDecimal? = null
        var changePercent24h: BigDecimal? = null
        var changePercent7d: BigDecimal? = null
        var changePercent30d: BigDecimal? = null
        var marketCap: BigDecimal? = null
        var volume24h: BigDecimal? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the name is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> coins = nullableListOfStringAdapter.fromJson(reader)
                3 -> price = nullableBigDecimalAdapter.fromJson(reader)
                4 -> changePercent24h = nullableBigDecimalAdapter.fromJson(reader)
                5 -> changePercent7d = nullableBigDecimalAdapter.fromJson(reader)
                6 -> changePercent30d = nullableBigDecimalAdapter.fromJson(reader)
                7 -> marketCap = nullableBigDecimalAdapter.fromJson(reader)
                8 -> volume24h = nullableBigDecimalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped by skipping both name and value. For example,
                    // {"rank":3,"id":"x"} yields id "x" and leaves every other field null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // This consumes the closing brace, so a list-level reader can move on to the next element.
        reader.endObject()
        return CategoryListItemDto(
            id = id,
            name = name,
            coins = coins,
            price = price,
            changePercent24h = changePercent24h,
            changePercent7d = changePercent7d,
            changePercent30d = changePercent30d,
            marketCap = marketCap,
            volume24h = volume24h,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryListItemDto?) {
        // Only non-null DTOs can be written; a caller with a nullable value must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The key order is fixed and matches options, whatever order the JSON was read in.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("coins")
        nullableListOfStringAdapter.toJson(writer, value_.coins)
        writer.name("price")
        nullableBigDecimalAdapter.toJson(writer, value_.price)
        writer.name("changePercent24h")
        nullableBigDecimalAdapter.toJson(writer, value_.changePercent24h)
        writer.name("changePercent7d")
        nullableBigDecimalAdapter.toJson(writer, value_.changePercent7d)
        writer.name("changePercent30d")
        nullableBigDecimalAdapter.toJson(writer, value_.changePercent30d)
        writer.name("marketCap")
        nullableBigDecimalAdapter.toJson(writer, value_.marketCap)
        writer.name("volume24h")
        nullableBigDecimalAdapter.toJson(writer, value_.volume24h)
        writer.endObject()
    }

    /**
     * A capacity of 41 is exactly the length of "GeneratedJsonAdapter(" (21) plus
     * "CategoryListItemDto" (19) plus ")" (1).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CategoryListItemDto").append(')')
    }
}
