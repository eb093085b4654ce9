/*
 * Converts PositionDeleteDto to and from a JSON object with a single required numeric "id" member.
 * Reading and writing both go through idAdapter, and any other member in the input is skipped.
 */
package com.zalveria.android.feature.position.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class PositionDeleteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PositionDeleteDto>() {

    private val options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<Long> =
        MoshiAdapters.classAdapter(moshi, Long::class.java, "id", "adapter(...)")

    override fun fromJson(reader: JsonReader): PositionDeleteDto {
        var id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "id" and -1 for any other name. Unknown members have both
            // name and value skipped, so the loop stays aligned on the next member. A repeated
            // "id" overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An object without "id", such as {}, fails here, while {"id":null} already failed inside
        // the loop.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return PositionDeleteDto(
            id = id,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PositionDeleteDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String =
        JsonAdapterHelper.stringOfCapacity(39, "GeneratedJsonAdapter(PositionDeleteDto)")
}
