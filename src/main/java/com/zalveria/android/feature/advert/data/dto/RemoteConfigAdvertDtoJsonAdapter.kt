/*
 * Converts a flat JSON object with six optional string fields to and from RemoteConfigAdvertDto.
 * Reading walks the object key by key. Each name is matched against a fixed options table, and its
 * value goes to one shared nullable-string adapter. Unknown keys are skipped. Writing emits the
 * six names in a fixed order.
 */
package com.zalveria.android.feature.advert.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteConfigAdvertDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfigAdvertDto>() {

    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson.
     */
    private val nameOptions = JsonReader.Options.of(
        "action",
        "title",
        "body",
        "image",
        "clickUrl",
        "company"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): RemoteConfigAdvertDto {

        reader.beginObject()

        // Every field starts as null, so a key missing from the JSON leaves that property null
        // instead of failing the read.
        var action: String?   = null
        var title: String?    = null
        var body: String?     = null
        var image: String?    = null
        var clickUrl: String? = null
        var company: String?  = null

        while (reader.hasNext()) {

            when (reader.selectName(nameOptions)) {

                0 -> action   = stringAdapter.fromJson(reader)
                1 -> title    = stringAdapter.fromJson(reader)
                2 -> body     = stringAdapter.fromJson(reader)
                3 -> image    = stringAdapter.fromJson(reader)
                4 -> clickUrl = stringAdapter.fromJson(reader)
                5 -> company  = stringAdapter.fromJson(reader)

                -1 -> {
                    // selectName returns -1 for an unrecognised name. Skipping both the name and
                    // its value keeps the reader lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return RemoteConfigAdvertDto(
            action   = action,
            title    = title,
            body     = body,
            image    = image,
            clickUrl = clickUrl,
            company  = company
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteConfigAdvertDto?) {

        // A null DTO is rejected here, so callers that need to write nullable values must wrap
        // this adapter with nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("action")
        stringAdapter.toJson(writer, value.action)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("body")
        stringAdapter.toJson(writer, value.body)

        writer.name("image")
        stringAdapter.toJson(writer, value.image)

        writer.name("clickUrl")
        stringAdapter.toJson(writer, value.clickUrl)

        writer.name("company")
        stringAdapter.toJson(writer, value.company)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RemoteConfigAdvertDto)"
}
