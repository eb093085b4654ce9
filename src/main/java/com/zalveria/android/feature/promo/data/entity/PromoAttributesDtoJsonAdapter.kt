/*
 * Converts PromoAttributesDto to and from a JSON object with Moshi. fromJson walks the object's
 * keys and matches each against a fixed options list. It sends the value through one shared string
 * adapter, or through a list adapter for content. Unknown keys are skipped, and keys that never
 * appear leave their field null. toJson writes the ten keys in a fixed order and rejects a null
 * DTO.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PromoAttributesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PromoAttributesDto>() {
    /**
     * The order here sets the indices 0 to 9 used in fromJson, so reordering it would put values
     * into the wrong fields. For example, locale is index 8 and feeds language.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "promoId",
        "title",
        "imageUrl",
        "action",
        "url",
        "createdAt",
        "updatedAt",
        "publishedAt",
        "locale",
        "content",
    )

    /**
     * All nine string fields share this adapter. The last argument only labels the field.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "promoId",
    )

    /**
     * The element type is erased at runtime, so the List of PromoContentSource type is built
     * explicitly with Types.newParameterizedType.
     */
    private val bodyAdapter: JsonAdapter<List<PromoContentSource>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PromoContentSource::class.java),
        emptySet(),
        "body",
    )

    override fun fromJson(reader: JsonReader): PromoAttributesDto {
        var promoId: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var action: String? = null
        var url: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var publishedAt: String? = null
        var language: String? = null
        var body: List<PromoContentSource>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the matched key's index in options, or -1 for a key not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value are both consumed. For example,
                    // {"promoId":"a","extra":1} yields promoId "a" and every other field null.
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key repeats, the later value overwrites the earlier one.
                0 -> promoId = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                3 -> action = stringAdapter.fromJson(reader)
                4 -> url = stringAdapter.fromJson(reader)
                5 -> createdAt = stringAdapter.fromJson(reader)
                6 -> updatedAt = stringAdapter.fromJson(reader)
                7 -> publishedAt = stringAdapter.fromJson(reader)
                8 -> language = stringAdapter.fromJson(reader)
                9 -> body = bodyAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return PromoAttributesDto(
            promoId = promoId,
            title = title,
            imageUrl = imageUrl,
            action = action,
            url = url,
            createdAt = createdAt,
            updatedAt = updatedAt,
            publishedAt = publishedAt,
            language = language,
            body = body,
        )
    }

    override fun toJson(writer: JsonWriter, value: PromoAttributesDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promoId")
        stringAdapter.toJson(writer, value.promoId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("publishedAt")
        stringAdapter.toJson(writer, value.publishedAt)
        // language and body go back out under locale and content, so a round trip keeps the JSON
        // key names.
        writer.name("locale")
        stringAdapter.toJson(writer, value.language)
        writer.name("content")
        bodyAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    /**
     * Returns a fixed label, with the builder's capacity preset to 40.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(PromoAttributesDto)")
    }
}
