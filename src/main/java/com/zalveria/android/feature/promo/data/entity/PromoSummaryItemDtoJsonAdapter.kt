/*
 * Converts PromoSummaryItemDto to and from a JSON object with a single "value" field. Reading
 * matches each key against a prebuilt Options table, hands the string to a nullable String adapter
 * and skips every other key. Writing always emits the "value" key, even when its value is null.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PromoSummaryItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PromoSummaryItemDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "value"
    )

    override fun fromJson(reader: JsonReader): PromoSummaryItemDto {
        // It stays null when the key is absent, so a missing key and an explicit null give the
        // same DTO.
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "value" and -1 for any other key; for example,
            // {"value":"a","x":1} yields "a" and skips the x pair.
            when (reader.selectName(options)) {
                0 -> value_ = valueAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PromoSummaryItemDto(
            value = value_
        )
    }

    /**
     * A null DTO is rejected here; callers that must write null wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PromoSummaryItemDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PromoSummaryItemDto").append(')')
    }
}
