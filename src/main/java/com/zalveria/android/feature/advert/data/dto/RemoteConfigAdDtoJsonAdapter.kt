/*
 * Moshi adapter for RemoteConfigAdDto, whose six string fields are all required and have no
 * defaults. fromJson reads known keys by their index in options and skips unknown ones. It rejects
 * bad input in two stages: an explicit JSON null fails as soon as that key is read, and a key that
 * never appears fails after the object is closed. Because nothing is optional, the object is built
 * with its ordinary constructor and no bitmask. toJson always writes the six keys in a fixed
 * order.
 */
package com.zalveria.android.feature.advert.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteConfigAdDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteConfigAdDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "title", "body", "image",
            "clickUrl", "company")
    /**
     * A single non-null String adapter is shared by all six fields. It can still return null for a
     * JSON null, which is why every case checks its result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfigAdDto)"

    override fun fromJson(reader: JsonReader): RemoteConfigAdDto {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = stringAdapter.fromJson(reader)
                    // unexpectedNull produces a JsonDataException naming the field and the
                    // reader's path. For example, {"action":"a","title":null} fails here on title
                    // before the rest of the object is read.
                    if (result0 == null) {
                        throw Util.unexpectedNull("action", "action", reader)
                    }
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader)
                    if (result1 == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    result2 = stringAdapter.fromJson(reader)
                    if (result2 == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                }
                3 -> {
                    result3 = stringAdapter.fromJson(reader)
                    if (result3 == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }
                4 -> {
                    result4 = stringAdapter.fromJson(reader)
                    if (result4 == null) {
                        throw Util.unexpectedNull("clickUrl", "clickUrl", reader)
                    }
                }
                5 -> {
                    result5 = stringAdapter.fromJson(reader)
                    if (result5 == null) {
                        throw Util.unexpectedNull("company", "company", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only once the whole object has been consumed. They report the first
        // absent field in declaration order, so {"action":"a"} fails on title. If a key repeats,
        // the last value read wins.
        if (result0 == null) {
            throw Util.missingProperty("action", "action", reader)
        }
        if (result1 == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (result2 == null) {
            throw Util.missingProperty("body", "body", reader)
        }
        if (result3 == null) {
            throw Util.missingProperty("image", "image", reader)
        }
        if (result4 == null) {
            throw Util.missingProperty("clickUrl", "clickUrl", reader)
        }
        if (result5 == null) {
            throw Util.missingProperty("company", "company", reader)
        }
        // The null checks above let each result be passed as non-null String.
        val instance = RemoteConfigAdDto(
            action = result0,
            title = result1,
            body = result2,
            image = result3,
            clickUrl = result4,
            company = result5
        )
        return instance
    }

    override fun toJson(writer: JsonWriter, value: RemoteConfigAdDto?) {
        if (value == null) {
            // Null input is refused here; nullSafe() is needed to write a null RemoteConfigAdDto.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six values are non-null, so every key is always written with a string value.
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
}
