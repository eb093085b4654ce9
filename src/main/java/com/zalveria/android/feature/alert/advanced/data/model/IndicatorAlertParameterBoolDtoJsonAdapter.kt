/*
 * Converts IndicatorAlertParameterBoolDto to and from a JSON object keyed "id" and "v" through
 * Moshi's streaming reader and writer. The child adapters are resolved once, when the adapter is
 * built. fromJson matches each name against the prepared options and collects values in locals. It
 * builds the DTO only after endObject. toJson writes "id" and then "v". Unknown keys are skipped.
 * A missing or null "id" throws JsonDataException, while a missing or null "v" leaves value null.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class IndicatorAlertParameterBoolDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IndicatorAlertParameterBoolDto>() {
    /**
     * The order sets the when branches: 0 is "id", 1 is "v", and selectName returns -1 for any
     * other name.
     */
    private val options = JsonReader.Options.of("id", "v")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed Boolean type lets "v" read and write JSON null.
     */
    private val valueAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "value")

    override fun fromJson(reader: JsonReader): IndicatorAlertParameterBoolDto {
        var id: String? = null
        var value: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "id" fails here, with the reader's path, before the final missing check
                // runs.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> value = valueAdapter.fromJson(reader)
                -1 -> {
                    // The name and its value are both skipped, so extra keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, the later value wins. For example, {"v":true} throws, while {"id":"a"}
        // gives value = null.
        return IndicatorAlertParameterBoolDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            value = value,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IndicatorAlertParameterBoolDto?,
    ) {
        // A null top-level value is rejected, so callers must wrap the adapter with nullSafe() to
        // allow it.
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
            append("GeneratedJsonAdapter(").append("IndicatorAlertParameterBoolDto").append(')')
        }
}
