/*
 * Converts TransactionAttributesDto.AssetChangeDto to and from JSON with keys group, name, change,
 * asset and assetImage. The string fields share one adapter, change is read through a BigDecimal
 * adapter, and asset is a nested object handed to the AssetDto adapter, which for a class marked
 * generateAdapter is AssetDtoJsonAdapter. All three adapters are resolved once from the given
 * Moshi, in the constructor.
 */
package com.zalveria.android.feature.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class TransactionAttributesDto_AssetChangeDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionAttributesDto.AssetChangeDto>() {
    /**
     * The position of each name is the index fromJson switches on, so reordering this list
     * requires changing the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "group",
            "name",
            "change",
            "asset",
            "assetImage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(), "group")

    /**
     * How a BigDecimal is parsed and written depends entirely on the adapter the passed Moshi
     * provides.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
            BigDecimal::class.java,
            emptySet(), "value")

    private val assetDtoAdapter: JsonAdapter<AssetDto?> = moshi.adapter(
            AssetDto::class.java,
            emptySet(), "asset")

    public override fun fromJson(reader: JsonReader): TransactionAttributesDto.AssetChangeDto {
        var group: String? = null
        var name: String? = null
        var change: BigDecimal? = null
        var asset: AssetDto? = null
        var assetImage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"group":"g","change":1.5,"extra":true} sets group, passes 1.5 to the
            // BigDecimal adapter, skips extra, and leaves name, asset and assetImage null.
            when (reader.selectName(options)) {
                0 -> group = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> change = bigDecimalAdapter.fromJson(reader)
                // The nested asset object is read in full by its own adapter, which leaves this
                // reader positioned at the next name.
                3 -> asset = assetDtoAdapter.fromJson(reader)
                4 -> assetImage = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionAttributesDto.AssetChangeDto(
            group,
            name,
            change,
            asset,
            assetImage)
    }

    public override fun toJson(writer: JsonWriter, value_: TransactionAttributesDto.AssetChangeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        stringAdapter.toJson(writer, value_.group)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("change")
        bigDecimalAdapter.toJson(writer, value_.value)
        writer.name("asset")
        assetDtoAdapter.toJson(writer, value_.asset)
        writer.name("assetImage")
        stringAdapter.toJson(writer, value_.assetImage)
        writer.endObject()
    }

    /**
     * 61 is the 21-character prefix plus the 39-character class name plus the closing parenthesis.
     */
    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("TransactionAttributesDto.AssetChangeDto").append(')')
    }
}
