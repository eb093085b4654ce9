/*
 * Reads and writes a BenefitItemDto as a JSON object with a single key, benefit. fromJson leaves
 * benefit null when the key is absent or holds JSON null, and skips any other names. So {} and
 * {"benefit":null} both give an item with a null benefit. toJson always writes the benefit key and
 * refuses a null item.
 */
package com.zalveria.android.feature.pro.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductBenefitsDto_BenefitItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductBenefitsDto.BenefitItemDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("benefit")

    /**
     * The adapter is typed String? because benefit is nullable, so the value read passes straight
     * into the constructor with no null check.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "benefit")

    override fun fromJson(reader: JsonReader): ProductBenefitsDto.BenefitItemDto {
        var benefit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the benefit key appears more than once, the last value wins.
                0 -> benefit = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductBenefitsDto.BenefitItemDto(
            benefit = benefit
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductBenefitsDto.BenefitItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("benefit")
        stringAdapter.toJson(writer, value_.benefit)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ProductBenefitsDto.BenefitItemDto").append(')')
    }
}
