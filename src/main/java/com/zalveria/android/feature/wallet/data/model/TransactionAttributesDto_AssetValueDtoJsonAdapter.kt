/*
 * Converts TransactionAttributesDto.AssetValueDto to and from JSON with keys group, name, value,
 * asset and assetImage. It uses a shared String adapter, a BigDecimal adapter for value and the
 * AssetDto adapter for the nested asset object. fromJson accepts keys in any order, skips unknown
 * ones and builds the object after endObject; toJson writes all five keys in the declared order
 * under the same names it reads.
 */
package com.zalveria.android.feature.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

class TransactionAttributesDto_AssetValueDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionAttributesDto.AssetValueDto>() {
    /**
     * selectName returns the position in this list (group is 0, assetImage is 4), which matches
     * the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "group",
            "name",
            "value",
            "asset",
            "assetImage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(), "group")

    /**
     * Looked up once when the adapter is created; the parsing rules for value come from the Moshi
     * passed in.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
            BigDecimal::class.java,
            emptySet(), "value")

    private val assetDtoAdapter: JsonAdapter<AssetDto?> = moshi.adapter(
            AssetDto::class.java,
            emptySet(), "asset")

    public override fun fromJson(reader: JsonReader): TransactionAttributesDto.AssetValueDto {
        var group: String? = null
        var name: String? = null
        var value: BigDecimal? = null
        var asset: AssetDto? = null
        var assetImage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and a key never seen stays null:
            // {"value":"2","name":"n"} leaves group, asset and assetImage null.
            when (reader.selectName(options)) {
                0 -> group = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> value = bigDecimalAdapter.fromJson(reader)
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
        return TransactionAttributesDto.AssetValueDto(
            group,
            name,
            value,
            asset,
            assetImage)
    }

    public override fun toJson(writer: JsonWriter, value_: TransactionAttributesDto.AssetValueDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        stringAdapter.toJson(writer, value_.group)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        bigDecimalAdapter.toJson(writer, value_.value)
        writer.name("asset")
        assetDtoAdapter.toJson(writer, value_.asset)
        writer.name("assetImage")
        stringAdapter.toJson(writer, value_.assetImage)
        writer.endObject()
    }

    /**
     * 60 is the 21-character prefix plus the 38-character class name plus the closing parenthesis.
     */
    public override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("TransactionAttributesDto.AssetValueDto").append(')')
    }
}
