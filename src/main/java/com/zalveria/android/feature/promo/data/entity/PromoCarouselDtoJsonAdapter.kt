/*
 * Reads and writes PromoCarouselDto as a JSON object with one field, items, leaving the list
 * itself to an adapter Moshi supplies for List<PromoCarouselItemDto>.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PromoCarouselDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromoCarouselDto>() {

    /**
     * selectName returns 0 when the name is items and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Looked up once per adapter instance; "items" is the field name passed along with the lookup.
     */
    private val nullableListOfPromoCarouselItemDtoAdapter: JsonAdapter<List<PromoCarouselItemDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PromoCarouselItemDto::class.java
            ),
            emptySet(), "items"
        )

    override fun fromJson(reader: JsonReader): PromoCarouselDto {
        // Stays null if items is absent or JSON null, and PromoCarouselDto turns that into an
        // empty carousel.
        var items: List<PromoCarouselItemDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = nullableListOfPromoCarouselItemDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown fields are skipped along with their whole value, so extra server
                    // fields don't break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PromoCarouselDto(
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value_: PromoCarouselDto?) {
        if (value_ == null) {
            // The object itself must not be null; callers that need nulls wrap this adapter in
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfPromoCarouselItemDtoAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * Capacity 38 equals the length of the label built here, so the builder never grows.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PromoCarouselDto").append(')')
    }
}
