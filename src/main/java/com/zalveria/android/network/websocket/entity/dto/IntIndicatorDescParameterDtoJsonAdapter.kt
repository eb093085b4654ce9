/*
 * Converts IntIndicatorDescParameterDto to and from a JSON object keyed id, n, mn, mx and d.
 * fromJson collects the values into local variables by selectName index, skips unknown keys, and
 * builds the DTO after the object ends. toJson writes all five keys in that same order. Nothing
 * here checks that d lies between mn and mx.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class IntIndicatorDescParameterDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IntIndicatorDescParameterDto>() {
    /**
     * The index of each key drives the when branches in fromJson: "mx" is index 3 and fills
     * maxValue. Reordering this list would shift those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "n", "mn", "mx", "d")

    /**
     * This single String adapter reads and writes both id and n.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * The boxed Integer adapter lets null be represented; it serves mn, mx and d alike.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "minValue")

    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("IntIndicatorDescParameterDto")
            append(')') }

    /**
     * A missing key leaves its property null, and a duplicate key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): IntIndicatorDescParameterDto {
        var id: String? = null
        var name: String? = null
        var minValue: Int? = null
        var maxValue: Int? = null
        var defaultValue: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> minValue = nullableIntAdapter.fromJson(reader)
                3 -> maxValue = nullableIntAdapter.fromJson(reader)
                4 -> defaultValue = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object yields a DTO with every property null.
        return IntIndicatorDescParameterDto(
            id = id,
            name = name,
            minValue = minValue,
            maxValue = maxValue,
            defaultValue = defaultValue,
        )
    }

    /**
     * Accepts only a non-null value; null properties are still passed on to the adapters for each
     * key.
     */
    override fun toJson(writer: JsonWriter, value: IntIndicatorDescParameterDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("n")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("mn")
        nullableIntAdapter.toJson(writer, value.minValue)
        writer.name("mx")
        nullableIntAdapter.toJson(writer, value.maxValue)
        writer.name("d")
        nullableIntAdapter.toJson(writer, value.defaultValue)
        writer.endObject()
    }
}
