/*
 * Reads and writes PromoCarouselItem as a JSON object with imageUrl, title and text. fromJson
 * matches each key by its index in options, skips unknown keys, and collects values before
 * building the item. A null imageUrl is accepted. A null title or text throws unexpectedNull, and
 * a missing one throws missingProperty.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromoCarouselItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromoCarouselItem>() {

    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "title", "text")

    private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "imageUrl"
    )

    /**
     * One non-null adapter serves both title and text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    override fun fromJson(reader: JsonReader): PromoCarouselItem {
        reader.beginObject()

        var imageUrl: String? = null
        var title: String? = null
        var text: String? = null

        while (reader.hasNext()) {
            // -1 means the key is not in options, so both its name and its value are skipped. If a
            // key appears twice, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> imageUrl = imageUrlAdapter.fromJson(reader)

                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
            }
        }
        reader.endObject()
        // imageUrl stays null when absent, but a missing title or text throws here, after the
        // whole object has been read.
        return PromoCarouselItem(
            imageUrl,
            title ?: throw Util.missingProperty("title", "title", reader),
            text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PromoCarouselItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("imageUrl")
        imageUrlAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is 21 characters for the prefix, plus 17 for the type name, plus 1 for the
        // parenthesis, which gives 39.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("PromoCarouselItem")
            append(')')
        }
    }
}
