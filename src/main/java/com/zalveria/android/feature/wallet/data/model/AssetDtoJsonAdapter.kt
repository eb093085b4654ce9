/*
 * Reads and writes AssetDto as a JSON object with keys id, symbol and description, all through one
 * nullable String adapter resolved once from the given Moshi. Reading fills local variables by key
 * and builds the object at the end; writing always emits all three names in a fixed order.
 */
package com.zalveria.android.feature.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssetDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetDto>() {
    /**
     * Order matters: selectName returns the index in this list, which the when branches in
     * fromJson use.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "symbol",
            "description")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(), "id")

    public override fun fromJson(reader: JsonReader): AssetDto {
        var id: String? = null
        var symbol: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in the list return -1 and are skipped along with their value; a repeated
            // key overwrites the earlier one, and a missing key leaves null.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> symbol = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssetDto(
            id,
            symbol,
            description)
    }

    public override fun toJson(writer: JsonWriter, value_: AssetDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("symbol")
        nullableStringAdapter.toJson(writer, value_.symbol)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * The capacity of 30 is exactly the length of GeneratedJsonAdapter(AssetDto).
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AssetDto").append(')')
    }
}
