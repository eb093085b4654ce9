/*
 * Maps a PromoEventDto.ActionLink to and from a JSON object with three string keys, all read and
 * written through one shared string adapter. Reading fills locals by each key's index in options,
 * skips unknown keys and leaves missing ones null. Writing emits all three keys in the same order.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.zalveria.android.feature.reward.data.model.PromoEventDto.ActionLink

public class PromoEventDto_ActionLinkJsonAdapter(moshi: Moshi) : JsonAdapter<ActionLink>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "linkTitle",
            "linkUrl",
            "humanReadableId",
        )

    /**
     * The "linkTitle" label only names the lookup; the same adapter also reads and writes linkUrl
     * and humanReadableId.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "linkTitle",
        )

    override fun fromJson(reader: JsonReader): ActionLink {
        var linkTitle: String? = null
        var linkUrl: String? = null
        var idHumanReadable: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> linkTitle = stringAdapter.fromJson(reader)
                1 -> linkUrl = stringAdapter.fromJson(reader)
                // The JSON key "humanReadableId" feeds the constructor parameter idHumanReadable,
                // and toJson writes it back under the same key.
                2 -> idHumanReadable = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActionLink(
            linkTitle = linkTitle,
            linkUrl = linkUrl,
            idHumanReadable = idHumanReadable,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ActionLink?,
    ): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linkTitle")
        stringAdapter.toJson(writer, 
            value_.linkTitle)
        writer.name("linkUrl")
        stringAdapter.toJson(writer, 
            value_.linkUrl)
        writer.name("humanReadableId")
        stringAdapter.toJson(writer, 
            value_.idHumanReadable)
        writer.endObject()
    }

    /**
     * The capacity is 21 for "GeneratedJsonAdapter(" plus 24 for "PromoEventDto.ActionLink" plus 1
     * for ")", which gives 46.
     */
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("PromoEventDto.ActionLink").append(')')
        }
}
