/*
 * Reads and writes a PromoSummary as a JSON object whose only recognized key, items, holds a list
 * of strings. The options table and list adapter are built once in init and shared by fromJson and
 * toJson. Reading skips unknown keys and rejects a missing or null list, while writing refuses a
 * null summary.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PromoSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<PromoSummary>() {
    /**
     * Matching table for selectName, where index 0 is items.
     */
    val itemsOptions: JsonReader.Options
    val listAdapter: JsonAdapter<List<String>>

    init {
        itemsOptions = JsonReader.Options.of("items")
        listAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "items")
    }

    override fun fromJson(reader: JsonReader): PromoSummary {
        reader.beginObject()
        var list: List<String>? = null
        while (reader.hasNext()) {
            // For {"items":["a"],"x":1}, x gives -1 and is skipped together with its value, while
            // items gives 0 and is read as a list.
            when (reader.selectName(itemsOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listAdapter.fromJson(reader)
                    if (list == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
            }
        }
        reader.endObject()
        // This is also reached for an empty object, because list stays null when items never
        // appears.
        if (list == null) {
            throw Util.missingProperty("items", "items", reader)
        } else {
            return PromoSummary(list)
        }
    }

    override fun toJson(writer: JsonWriter, value: PromoSummary?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter")
        sb.append('(')
        sb.append("PromoSummary")
        sb.append(')')
        return sb.toString()
    }
}
