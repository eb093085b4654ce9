/*
 * Reads and writes IntIndicatorDescParameterDto as a JSON object keyed "id", "n", "mn", "mx" and
 * "d", for the id, name, minimum, maximum and default. fromJson streams through the object, sends
 * each recognized key to the String or Int adapter and skips the rest. toJson writes the five keys
 * back in that fixed order.
 */
package com.zalveria.android.feature.indicator.data.description

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class IntIndicatorDescParameterDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IntIndicatorDescParameterDto>() {

    /**
     * Index order must match the when branches in fromJson: 2, 3 and 4 are mn, mx and d.
     */
    private val options = JsonReader.Options.of(
        "id",
        "n",
        "mn",
        "mx",
        "d"
    )

    private val idAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    /**
     * One boxed Int adapter serves the minimum, maximum and default alike, and the boxed type lets
     * a JSON null come back as null.
     */
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "minValue")

    override fun fromJson(reader: JsonReader): IntIndicatorDescParameterDto {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var minValue: Int? = null
        var maxValue: Int? = null
        var defaultValue: Int? = null
        // Missing keys stay null and a repeated key keeps its last value. For example,
        // {"mn":1,"mx":50,"d":14,"q":true} gives min 1, max 50 and default 14, leaves id and name
        // null, and skips "q".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                }

                1 -> {
                    name = idAdapter.fromJson(reader)
                }

                2 -> {
                    minValue = integerAdapter.fromJson(reader)
                }

                3 -> {
                    maxValue = integerAdapter.fromJson(reader)
                }

                4 -> {
                    defaultValue = integerAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return IntIndicatorDescParameterDto(
            id = id,
            name = name,
            minValue = minValue,
            maxValue = maxValue,
            defaultValue = defaultValue
        )
    }

    override fun toJson(writer: JsonWriter, value: IntIndicatorDescParameterDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("n")
        idAdapter.toJson(writer, value.name)
        writer.name("mn")
        integerAdapter.toJson(writer, value.minValue)
        writer.name("mx")
        integerAdapter.toJson(writer, value.maxValue)
        writer.name("d")
        integerAdapter.toJson(writer, value.defaultValue)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IntIndicatorDescParameterDto)"
    }
}
