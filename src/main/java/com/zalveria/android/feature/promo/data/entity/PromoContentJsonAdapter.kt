/*
 * Reads and writes PromoContent as a JSON object with seven keys. fromJson matches keys by their
 * index in options and skips unknown ones. It then requires id, action and url to be present and
 * non-null. imageUrl, title, summary and carousel may be absent or null. Nested summary and
 * carousel objects go to the adapters Moshi supplies for those types. toJson writes all seven keys
 * in a fixed order.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromoContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromoContent>() {

    /**
     * Index 0 is id through index 6 for url, and the branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "imageUrl",
        "title",
        "summary",
        "carousel",
        "action",
        "url"
    )

    /**
     * This single non-null adapter serves id, action and url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * This single nullable adapter serves both imageUrl and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "imageUrl"
    )

    /**
     * A null summary is stored as null rather than rejected.
     */
    private val summaryAdapter: JsonAdapter<PromoSummary?> = moshi.adapter(
        PromoSummary::class.java,
        emptySet(),
        "summary"
    )

    private val carouselAdapter: JsonAdapter<PromoCarousel?> = moshi.adapter(
        PromoCarousel::class.java,
        emptySet(),
        "carousel"
    )

    /**
     * Each field starts as null, so "set to null" and "absent" look the same for the optional
     * fields. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PromoContent {
        reader.beginObject()

        var id: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var summary: PromoSummary? = null
        var carousel: PromoCarousel? = null
        var action: String? = null
        var url: String? = null

        while (reader.hasNext()) {
            // For example, a key "foo" returns -1 and is skipped, while "url" returns 6.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> imageUrl = nullableStringAdapter.fromJson(reader)

                2 -> title = nullableStringAdapter.fromJson(reader)

                3 -> summary = summaryAdapter.fromJson(reader)

                4 -> carousel = carouselAdapter.fromJson(reader)

                // The three required strings throw on an explicit null as soon as they are read.
                5 -> action = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)

                6 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()
        // Missing required fields are checked in order: id, then action, then url, so only the
        // first missing one is reported.
        return PromoContent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            imageUrl = imageUrl,
            title = title,
            summary = summary,
            carousel = carousel,
            action = action ?: throw Util.missingProperty("action", "action", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PromoContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as options.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("summary")
        summaryAdapter.toJson(writer, value.summary)
        writer.name("carousel")
        carouselAdapter.toJson(writer, value.carousel)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 for the prefix, plus 12 for the name, plus 1, gives 34.
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("PromoContent")
            append(')')
        }
    }
}
