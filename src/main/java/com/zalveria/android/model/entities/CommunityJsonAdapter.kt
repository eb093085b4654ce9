/*
 * Converts Community to and from a JSON object with the keys id, name, iconUtf and url, using one
 * shared String adapter for every field. fromJson collects each key into a nullable local and
 * checks only after endObject that all four were seen. toJson rejects a null value instead of
 * writing JSON null.
 */
package com.zalveria.android.model.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommunityJsonAdapter(moshi: Moshi) : JsonAdapter<Community>() {

    /**
     * selectName returns the index in this list, so branches 0 to 3 in fromJson must stay in the
     * order id, name, iconUtf, url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "iconUtf", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toJson(writer: JsonWriter, value_: Community?) {
        if (value_ == null) {
            // Callers that need null output must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)

        writer.name("iconUtf")
        this.stringAdapter.toJson(writer, value_.iconUtf)

        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Community {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var iconUtf: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys give -1 and are skipped with their values, so extra input
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null value fails at once, which is a
                    // different error from a key that is absent.
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    iconUtf = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUtf", "iconUtf", reader)
                }
                3 -> {
                    url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only after the whole object is read; if a key repeats, its last
        // value wins.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (iconUtf == null) {
            throw Util.missingProperty("iconUtf", "iconUtf", reader)
        }
        if (url != null) {
            return Community(id, name, iconUtf, url)
        }
        throw Util.missingProperty("url", "url", reader)
    }

    override fun toString(): String {
        return buildString(31) { append("GeneratedJsonAdapter(Community)") }
    }
}
