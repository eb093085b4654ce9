/*
 * Moshi adapter that maps the single "items" key to PromoSummaryDto through a list adapter for
 * PromoSummaryItemDto and skips every other key.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PromoSummaryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PromoSummaryDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<List<PromoSummaryItemDto>?> = moshi.adapter(
            Types.newParameterizedType(
                    List::class.java,
                    PromoSummaryItemDto::class.java,
                ), emptySet(), "items")

    override fun fromJson(reader: JsonReader): PromoSummaryDto {
        // Stays null when the key is absent or holds JSON null, and PromoSummaryDto later treats
        // that as no items.
        var items: List<PromoSummaryItemDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PromoSummaryDto(items)
    }

    /**
     * Throws for a null value rather than writing JSON null; otherwise writes the object with its
     * single items key.
     */
    override fun toJson(writer: JsonWriter, value_: PromoSummaryDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PromoSummaryDto)"
    }
}
