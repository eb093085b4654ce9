/*
 * Maps TargetAssetListDto to and from a JSON object holding one optional assets array. Each array
 * element goes through the adapter Moshi supplies for TargetAssetDto, and keys other than assets
 * are skipped.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TargetAssetListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TargetAssetListDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("assets")

    /**
     * Built from the parameterized type List<TargetAssetDto>, so Moshi pairs a list adapter with
     * the element adapter for TargetAssetDto.
     */
    private val nullableListOfTargetAssetDtoAdapter: JsonAdapter<List<TargetAssetDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TargetAssetDto::class.java), emptySet(), "assets")

    override fun fromJson(reader: JsonReader): TargetAssetListDto {
        var assets: List<TargetAssetDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key or a JSON null leaves assets null, while an empty array gives an
                // empty list.
                0 -> assets = nullableListOfTargetAssetDtoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TargetAssetListDto(assets = assets)
    }

    override fun toJson(writer: JsonWriter, value: TargetAssetListDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("assets")
        nullableListOfTargetAssetDtoAdapter.toJson(writer, value.assets)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TargetAssetListDto)"
}
