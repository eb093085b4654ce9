/*
 * Converts between a compact JSON object and IntEnumIndicatorDescParameterDto, using the short
 * keys "id", "n", "d" and "vs" for the id, the name, the default value and the list of allowed
 * ints. fromJson walks the object's names once, matches each against options, and hands its value
 * to the adapter for that type. toJson writes the same four keys back in a fixed order.
 */
package com.zalveria.android.feature.indicator.data.description

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class IntEnumIndicatorDescParameterDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IntEnumIndicatorDescParameterDto>() {

    /**
     * The position of each key here is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options = JsonReader.Options.of(
        "id",
        "n",
        "d",
        "vs"
    )

    private val idAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    private val defaultValueAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "defaultValue")
    /**
     * The element type is the boxed Integer, because a generic List cannot hold primitive ints.
     */
    private val valuesAdapter = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "values")

    override fun fromJson(reader: JsonReader): IntEnumIndicatorDescParameterDto {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var defaultValue: Int? = null
        var values: List<Int>? = null
        // A key that never appears leaves its field null, and a repeated key keeps its last value.
        // For example, {"id":"p","vs":[1,2],"x":0} gives id "p" and values [1,2], leaves name and
        // default null, and skips "x".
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
                    defaultValue = defaultValueAdapter.fromJson(reader)
                }

                3 -> {
                    values = valuesAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return IntEnumIndicatorDescParameterDto(
            id = id,
            name = name,
            defaultValue = defaultValue,
            values = values
        )
    }

    override fun toJson(writer: JsonWriter, value: IntEnumIndicatorDescParameterDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("n")
        idAdapter.toJson(writer, value.name)
        writer.name("d")
        defaultValueAdapter.toJson(writer, value.defaultValue)
        writer.name("vs")
        valuesAdapter.toJson(writer, value.values)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IntEnumIndicatorDescParameterDto)"
    }
}
