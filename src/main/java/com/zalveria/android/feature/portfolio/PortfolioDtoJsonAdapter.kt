/*
 * Converts PortfolioDto to and from a JSON object with a single targetAsset field, and hands the
 * nested value to a TargetAssetDto adapter obtained from Moshi.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PortfolioDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PortfolioDto>(){
    private val options: JsonReader.Options = JsonReader.Options.of(
        "targetAsset",
    )

    private val targetAssetAdapter: JsonAdapter<TargetAssetDto?> = moshi.adapter<TargetAssetDto?>(
        TargetAssetDto::class.java, emptySet(), "targetAsset")
    /**
     * Reads until the object ends, keeping the last targetAsset seen and skipping other keys; with
     * no targetAsset key, the result holds null.
     */
    override fun fromJson(reader: JsonReader): PortfolioDto {
        var targetAsset: TargetAssetDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> targetAsset = targetAssetAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PortfolioDto(
            targetAsset = targetAsset
        )
    }

    /**
     * Throws NullPointerException for a null value; otherwise writes targetAsset and passes a null
     * field on to the nested adapter.
     */
    override fun toJson(writer: JsonWriter, value_: PortfolioDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetAsset")
        targetAssetAdapter.toJson(writer, value_.targetAsset)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"PortfolioDto"})"
}
