/*
 * Reads and writes AdButlerPlacementBodyDto as a JSON object for Moshi. Field names are matched by
 * position in one options table. String fields go through one shared nullable String adapter and
 * the fill colour through a nullable Color adapter. Both adapters are fetched once from the Moshi
 * instance when the adapter is built.
 */
package com.zalveria.android.feature.advert.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.Color

class AdButlerPlacementBodyDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdButlerPlacementBodyDto>() {
    /**
     * Index order here must match the branches in fromJson: index 5 is fillColor and is read with
     * the Color adapter, and all others are read as strings.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "title", "body", "advertiser", "action", "image", "fillColor",
        "countdownDate",
    )

    /**
     * Shared by all six string fields, not just title.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "title",
    )

    val nullableColorAdapter: JsonAdapter<Color?> = moshi.adapter<Color?>(
        Color::class.java,
        emptySet<Annotation>(),
        "fillColor",
    )

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AdButlerPlacementBodyDto").append(')')
    }

    /**
     * Fields start as null, so a key missing from the input stays null, and a key seen twice keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): AdButlerPlacementBodyDto {
        var title: String? = null
        var body: String? = null
        var advertiser: String? = null
        var action: String? = null
        var image: String? = null
        var fillColor: Color? = null
        var countdownDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names outside the table; their name and value are skipped,
            // so unknown keys are ignored.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> body = nullableStringAdapter.fromJson(reader)
                2 -> advertiser = nullableStringAdapter.fromJson(reader)
                3 -> action = nullableStringAdapter.fromJson(reader)
                4 -> image = nullableStringAdapter.fromJson(reader)
                5 -> fillColor = nullableColorAdapter.fromJson(reader)
                6 -> countdownDate = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AdButlerPlacementBodyDto(
            title = title, body = body, advertiser = advertiser, action = action,
            image = image, fillColor = fillColor, countdownDate = countdownDate,
        )
    }

    override fun toJson(writer: JsonWriter, value: AdButlerPlacementBodyDto?) {
        // All seven names are written, null values included; whether the nulls reach the output
        // depends on the writer's serializeNulls setting.
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("title"); nullableStringAdapter.toJson(writer, value.title)
        writer.name("body"); nullableStringAdapter.toJson(writer, value.body)
        writer.name("advertiser"); nullableStringAdapter.toJson(writer, value.advertiser)
        writer.name("action"); nullableStringAdapter.toJson(writer, value.action)
        writer.name("image"); nullableStringAdapter.toJson(writer, value.image)
        writer.name("fillColor"); nullableColorAdapter.toJson(writer, value.fillColor)
        writer.name("countdownDate"); nullableStringAdapter.toJson(writer, value.countdownDate)
        writer.endObject()
    }
}
