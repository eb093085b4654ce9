/*
 * Converts WalletIntroItem to and from a JSON object with the keys imageUrl, title and text.
 * fromJson matches each name against options by index, reads every value through one shared String
 * adapter, and skips names it does not know. A key missing from the input leaves its field null.
 * toJson writes all three names in a fixed order and rejects a null item.
 */
package com.zalveria.android.feature.wallet.presentation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WalletIntroItemJsonAdapter(moshi: Moshi) : JsonAdapter<WalletIntroItem>() {

    /**
     * Indexes 0, 1 and 2 of these names map to the when branches in fromJson, so reordering the
     * names means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "imageUrl",
        "title",
        "text"
    )

    /**
     * One String adapter serves all three fields; the last argument names the property in error
     * messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "imageUrl")

    override fun toString() = buildString(37) { append("GeneratedJsonAdapter(WalletIntroItem)") }

    override fun fromJson(reader: JsonReader): WalletIntroItem {
        reader.beginObject()
        var imageUrl: String? = null
        var title: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options. For example, a key "subtitle" is
            // skipped together with its value, which keeps the reader aligned on the next name.
            when (reader.selectName(options)) {
                0 -> imageUrl = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> text = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WalletIntroItem(
            imageUrl,
            title,
            text
        )
    }

    override fun toJson(writer: JsonWriter, value_: WalletIntroItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
