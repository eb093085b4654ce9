/*
 * Reads and writes PromoDto with Moshi by streaming the object's keys through a fixed name table
 * and handing strings and the content list to child adapters. fromJson collects six constructor
 * values and four inherited attributes into locals and builds the object. It then assigns the
 * inherited ones afterwards, because they are not constructor parameters. toJson writes all ten
 * keys in the same order as the table.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PromoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PromoDto>() {

    /**
     * Index order matters: selectName returns a name's position in this list, and fromJson's when
     * branches map those positions to fields, so 0 to 5 feed the constructor and 6 to 9 feed the
     * inherited attributes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promoId", "title", "imageUrl", "action", "url", "content", "createdAt", "updatedAt", "publishedAt", "locale")

    /**
     * A single String adapter is shared by all nine string keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "promoId")

    private val bodyAdapter: JsonAdapter<List<PromoContentSource>?> = moshi.adapter(
            Types.newParameterizedType(
                    List::class.java,
                    PromoContentSource::class.java,
                ), emptySet(), "body")

    override fun fromJson(reader: JsonReader): PromoDto {
        var promoId: String? = null
        var title: String? = null
        var imageUrl: String? = null
        var action: String? = null
        var url: String? = null
        var body: List<PromoContentSource>? = null
        var createdAt: String? = null
        // Each Set flag records that its key appeared, so an explicit JSON null still overwrites
        // the inherited value with null, while an absent key leaves it untouched.
        var createdAtSet = false
        var updatedAt: String? = null
        var updatedAtSet = false
        var publishedAt: String? = null
        var publishedAtSet = false
        var locale: String? = null
        var localeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> promoId = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                3 -> action = stringAdapter.fromJson(reader)
                4 -> url = stringAdapter.fromJson(reader)
                5 -> body = bodyAdapter.fromJson(reader)
                6 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    createdAtSet = true
                }
                7 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    updatedAtSet = true
                }
                8 -> {
                    publishedAt = stringAdapter.fromJson(reader)
                    publishedAtSet = true
                }
                9 -> {
                    locale = stringAdapter.fromJson(reader)
                    localeSet = true
                }
                -1 -> {
                    // A key not in the table, such as an unknown "extra", is skipped together with
                    // its whole value so parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Inherited attributes keep their defaults unless the key was present in the JSON
        return PromoDto(promoId, title, imageUrl, action, url, body).apply {
            if (createdAtSet) {
                this.createdAt = createdAt
            }
            if (updatedAtSet) {
                this.updatedAt = updatedAt
            }
            if (publishedAtSet) {
                this.publishedAt = publishedAt
            }
            if (localeSet) {
                this.locale = locale
            }
        }
    }

    /**
     * Throws for a null value instead of writing JSON null; with Moshi's default writer settings,
     * keys whose value is null are dropped from the output rather than written as null.
     */
    override fun toJson(writer: JsonWriter, value_: PromoDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promoId")
        stringAdapter.toJson(writer, value_.promoId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        // The body is written under "content", the same key fromJson reads it from, so a round
        // trip keeps it.
        writer.name("content")
        bodyAdapter.toJson(writer, value_.body)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("publishedAt")
        stringAdapter.toJson(writer, value_.publishedAt)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PromoDto)"
    }
}
