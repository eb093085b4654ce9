/*
 * Reads and writes PromoCarouselItemDto as a JSON object with the fields title, imageUrl and text,
 * all handled by one String adapter.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PromoCarouselItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromoCarouselItemDto>() {

    /**
     * selectName returns 0, 1 or 2 in the order of these names, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "imageUrl", "text")

    /**
     * Shared by all three fields; "title" is only the field name passed with this lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): PromoCarouselItemDto {
        // Each field stays null when it is absent or JSON null; if a name repeats, its last value
        // wins.
        var title: String? = null
        var imageUrl: String? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are skipped together with their whole value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object gives an item with all three fields null, which
        // PromoCarouselDto then drops for lacking a title.
        return PromoCarouselItemDto(
            title = title,
            imageUrl = imageUrl,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value_: PromoCarouselItemDto?) {
        if (value_ == null) {
            // The item must not be null; callers that need nulls wrap this adapter in nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * Capacity 42 equals the length of the label built here, so the builder never grows.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PromoCarouselItemDto").append(')')
    }
}
