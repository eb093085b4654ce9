/*
 * Reads and writes PromoCarousel as a JSON object whose only key is items. Unknown keys are
 * skipped. items must be present and non-null, and each element is parsed by whatever adapter
 * Moshi supplies for PromoCarouselItem.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PromoCarouselJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromoCarousel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The parameterized List type lets Moshi build a list adapter that parses each element as a
     * PromoCarouselItem.
     */
    private val itemsAdapter: JsonAdapter<List<PromoCarouselItem>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PromoCarouselItem::class.java
        ),
        emptySet(),
        "items"
    )

    override fun fromJson(reader: JsonReader): PromoCarousel {
        reader.beginObject()

        var items: List<PromoCarouselItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null throws at once, while an absent key is caught only after
                // endObject.
                0 -> items = itemsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
            }
        }
        reader.endObject()
        return PromoCarousel(
            items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PromoCarousel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 for the prefix, plus 13 for the name, plus 1, gives 35.
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("PromoCarousel")
            append(')')
        }
    }
}
