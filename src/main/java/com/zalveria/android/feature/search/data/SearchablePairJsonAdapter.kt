/*
 * Converts SearchablePair to and from a JSON object with the keys "name" and "query", handing each
 * value to a String adapter taken from the given Moshi instance. Reading collects both fields into
 * locals and skips unknown keys. It then builds the object with the primary constructor when
 * "query" appeared, or otherwise with the default-argument constructor, found by reflection and
 * cached. A missing or null "name" fails with a Moshi exception.
 */
package com.zalveria.android.feature.search.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchablePairJsonAdapter(moshi: Moshi) : JsonAdapter<SearchablePair>() {

    /**
     * Holds the default-argument constructor once the first read without "query" has looked it up.
     * Volatile, so other threads see the stored reference; if two reads race, the second only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchablePair>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("name", "query")
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val queryAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "query")

    override fun fromJson(reader: JsonReader): SearchablePair {
        var name: String? = null
        var query: String? = null
        // Bit 1 is cleared once "query" has been read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options (0 for "name", 1 for "query") or -1 for
            // any other key, which the else branch skips together with its value.
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    query = queryAdapter.fromJson(reader)
                    // Clears bit 1, so the mask goes from -1 to 0xfffffffd; the check below
                    // compares against exactly that value.
                    mask = mask and 0xfffffffd.toInt()
                }
                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()

        // This matches only when "query" was present, so every argument is known and the primary
        // constructor can be called directly.
        if (mask == 0xfffffffd.toInt()) {
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            return SearchablePair(name, query)
        }

        // "query" was absent: the synthetic constructor applies its default value
        val constructor = constructorRef ?: SearchablePair::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        // The mask is still -1 here, and its set bit 1 makes the constructor use the default for
        // query; the trailing null fills the marker parameter.
        return constructor.newInstance(name, query, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SearchablePair?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("query")
        queryAdapter.toJson(writer, value.query)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchablePair)"
}
