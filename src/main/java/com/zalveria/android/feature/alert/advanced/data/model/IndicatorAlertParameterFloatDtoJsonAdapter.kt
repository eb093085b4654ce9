/*
 * Maps IndicatorAlertParameterFloatDto to a JSON object with "id" and a numeric "v", and back. It
 * uses a String adapter and a boxed-Float adapter taken from Moshi at construction. fromJson walks
 * the object once, dispatching on the options index, and then constructs the DTO. It throws if
 * "id" is absent or null, and allows "v" to be absent or null. toJson writes the same two keys in
 * a fixed order.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class IndicatorAlertParameterFloatDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IndicatorAlertParameterFloatDto>() {
    private val options = JsonReader.Options.of("id", "v")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Float::class.javaObjectType is the boxed Float, so JSON null maps to a null value.
     */
    private val valueAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "value")

    override fun fromJson(reader: JsonReader): IndicatorAlertParameterFloatDto {
        var id: String? = null
        var value: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // For example, "v":1.5 gives 1.5f, and "v":null or a missing "v" gives null.
                1 -> value = valueAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key is consumed with its value, leaving the reader at the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The id check comes after endObject, so a missing "id" is reported only once the object
        // is fully read.
        return IndicatorAlertParameterFloatDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            value = value,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IndicatorAlertParameterFloatDto?,
    ) {
        // A null top-level DTO throws. Wrapping the adapter with nullSafe() turns that case into
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("v")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("IndicatorAlertParameterFloatDto").append(')')
        }
}
