/*
 * Converts InstrumentTabSettings to and from a JSON object with one "items" array, passing the
 * list of enum values to a Moshi list adapter. fromJson scans every name in the object and skips
 * unknown ones. It throws if "items" is null or absent. toJson always writes that single field.
 */
package com.zalveria.android.feature.instrument.presentation.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InstrumentTabSettingsJsonAdapter(
moshi: Moshi
) : JsonAdapter<InstrumentTabSettings>() {

    /**
     * selectName returns index 0 for "items" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<List<InstrumentTabItem>> = moshi.adapter(
            Types.newParameterizedType(
                    List::class.java,
                    InstrumentTabItem::class.java,
            ),
            emptySet(),
            "items",
    )

    override fun fromJson(reader: JsonReader): InstrumentTabSettings {
        val items: List<InstrumentTabItem>?

        reader.beginObject()
        items = run list@{
            var _v: List<InstrumentTabItem>? = null
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // A JSON null for items throws here and is not treated as missing; if "items"
                    // appears twice, the last value wins.
                    0 -> _v = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "items",
                        "items",
                        reader,
                    )
                    -1 -> {
                        reader.skipName()
                        // Skipping both the name and its value leaves the reader at the next name,
                        // e.g. {"version":2,"items":["Chart"]} reads only the list.
                        reader.skipValue()
                    }
                }
            }
            return@list _v
        }

        reader.endObject()
        // An object without "items", such as {}, ends here with a missing-property error.
        return InstrumentTabSettings(items = items ?: throw Util.missingProperty("items", "items", reader))
    }

    override fun toJson(writer: JsonWriter, value: InstrumentTabSettings?) {
        // Rejects null outright, so callers that may pass null must use the nullSafe() wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InstrumentTabSettings)"

}
