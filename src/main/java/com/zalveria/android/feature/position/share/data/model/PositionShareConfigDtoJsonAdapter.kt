/*
 * Reads and writes PositionShareConfigDto as a JSON object with the keys positive, negative and
 * other, using Moshi's streaming reader and writer. fromJson stores each key it finds in a
 * nullable local and rejects an explicit JSON null for any of them. It skips names it does not
 * know. It builds the object only after the whole JSON object has been read, and throws if any of
 * the three keys never appeared. toJson writes the three keys in a fixed order and refuses a null
 * value.
 */
package com.zalveria.android.feature.position.share.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PositionShareConfigDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PositionShareConfigDto>() {
    /**
     * selectName returns the index of the matched name in this list, so the order must match the
     * branches in fromJson: positive is 0, negative is 1 and other is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("positive", "negative",
            "other")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "positive")

    private val stringListAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "other")

    override fun fromJson(reader: JsonReader): PositionShareConfigDto {
        var positive: String? = null
        var negative: String? = null
        var other: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails here with unexpectedNull, which
                // is a different error from the missing-key one raised after the loop.
                0 -> positive =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positive",
                        "positive", reader)
                1 -> negative =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("negative",
                        "negative", reader)
                2 -> other =
                        stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("other",
                        "other", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps its last value, and a key that never appears throws
        // missingProperty; for example, {"positive":"a","negative":"b"} fails on other.
        return PositionShareConfigDto(
            positive = positive ?: throw Util.missingProperty("positive", "positive", reader),
            negative = negative ?: throw Util.missingProperty("negative", "negative", reader),
            other = other ?: throw Util.missingProperty("other", "other", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PositionShareConfigDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("positive")
        stringAdapter.toJson(writer, value_.positive)
        writer.name("negative")
        stringAdapter.toJson(writer, value_.negative)
        writer.name("other")
        stringListAdapter.toJson(writer, value_.other)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PositionShareConfigDto").append(')')
    }
}
