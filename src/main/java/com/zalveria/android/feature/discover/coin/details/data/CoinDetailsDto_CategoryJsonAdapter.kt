/*
 * Converts the nested CoinDetailsDto.Category type, an id and name pair, to and from a JSON
 * object, reading and writing both fields through one shared String adapter.
 */
package com.zalveria.android.feature.discover.coin.details.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoinDetailsDto_CategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoinDetailsDto.Category>() {
    /**
     * Index 0 is id and index 1 is name, and fromJson's branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Missing keys leave id or name null and unknown keys are skipped, so an empty object yields a
     * Category with both fields null.
     */
    override fun fromJson(reader: JsonReader): CoinDetailsDto.Category {
        var id: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CoinDetailsDto.Category(
            id = id,
            name = name
        )
    }

    /**
     * Always writes both keys, even when a property is null.
     */
    override fun toJson(writer: JsonWriter, value_: CoinDetailsDto.Category?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * 45 = 21 prefix characters + 23 for CoinDetailsDto.Category + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CoinDetailsDto.Category").append(')')
    }
}
