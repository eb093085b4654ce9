/*
 * Reads and writes IndicatorAlertParameterEnumDto as a JSON object with a string "id" and a
 * nullable string "v". Both member adapters come from the supplied Moshi instance. fromJson scans
 * the names in any order, keeps the latest value for each, and skips the rest. The constructor
 * runs only after the object is closed. toJson always emits "id" before "v", and "t" is not among
 * the keys this adapter handles.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class IndicatorAlertParameterEnumDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IndicatorAlertParameterEnumDto>() {
    /**
     * selectName returns 0 or 1 by position in this list, and -1 for any other name.
     */
    private val options = JsonReader.Options.of("id", "v")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): IndicatorAlertParameterEnumDto {
        var id: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "id" throws at once.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> value = valueAdapter.fromJson(reader)
                -1 -> {
                    // Both skip calls are needed: skipName alone would leave the value unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"x","v":"a","z":1} gives id "x" and value "a". With no "id",
        // missingProperty throws.
        return IndicatorAlertParameterEnumDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            value = value,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IndicatorAlertParameterEnumDto?,
    ) {
        // Writing a null DTO needs the adapter wrapped with nullSafe().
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
        buildString(52) {
            append("GeneratedJsonAdapter(").append("IndicatorAlertParameterEnumDto").append(')')
        }
}
