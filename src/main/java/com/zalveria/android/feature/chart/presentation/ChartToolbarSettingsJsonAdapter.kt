/*
 * Converts ChartToolbarSettings to and from a JSON object with one "items" key. The list itself is
 * handled by an adapter that Moshi builds for a list of ChartToolbarItem. Reading needs the key to
 * be present with a non-null value, and any other keys are skipped.
 */
package com.zalveria.android.feature.chart.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChartToolbarSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<ChartToolbarSettings>() {
    /**
     * Precomputed options make selectName return 0 for "items" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")
    private val listOfChartToolbarItemAdapter: JsonAdapter<List<ChartToolbarItem>> =
        moshi.adapter<List<ChartToolbarItem>>(
            Types.newParameterizedType(MutableList::class.java, ChartToolbarItem::class.java), setOf<Annotation>(),
            "items"
        )

    override fun fromJson(reader: JsonReader): ChartToolbarSettings {
        var items: List<ChartToolbarItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "items" appears twice, the later value overwrites the earlier one.
                    items = listOfChartToolbarItemAdapter.fromJson(reader)
                    if (items == null) {
                        // A key that is present but null, such as {"items":null}, fails here with
                        // a JsonDataException naming the field.
                        throw Util.unexpectedNull(
                            "items",
                            "items",
                            reader
                        )
                    }
                }
                -1 -> {
                    // For {"items":[],"x":1} the name "x" and its value 1 are dropped, so unknown
                    // keys never fail a read.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Reached when the object had no "items" key at all, for example {}.
        if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        }
        return ChartToolbarSettings(items)
    }

    override fun toJson(writer: JsonWriter, value: ChartToolbarSettings?) {
        // This adapter never writes JSON null itself; callers that need null must wrap it with
        // nullSafe().
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        listOfChartToolbarItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChartToolbarSettings)"
    }
}
