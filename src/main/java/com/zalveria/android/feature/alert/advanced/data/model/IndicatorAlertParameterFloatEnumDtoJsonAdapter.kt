/*
 * Serializes IndicatorAlertParameterFloatEnumDto as {"id": string, "v": number or null} and parses
 * it back. Moshi supplies the String and boxed-Float adapters once, when the adapter is built.
 * fromJson loops over the names until the object ends, storing "id" and "v" and skipping anything
 * else. It then requires id, throwing JsonDataException when id is absent or null. toJson writes
 * "id" and then "v" from the DTO.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class IndicatorAlertParameterFloatEnumDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IndicatorAlertParameterFloatEnumDto>() {
    /**
     * Positions 0 and 1 map to the when branches below. Any other name yields -1.
     */
    private val options = JsonReader.Options.of("id", "v")
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val valueAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "value")

    override fun fromJson(reader: JsonReader): IndicatorAlertParameterFloatEnumDto {
        var id: String? = null
        var value: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Rejecting JSON null here keeps id non-null for the non-null constructor
                // parameter.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> value = valueAdapter.fromJson(reader)
                -1 -> {
                    // Skipping keeps parsing tolerant of keys this adapter does not model.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"k"} yields value null, and {"v":2} throws because "id" is missing.
        return IndicatorAlertParameterFloatEnumDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            value = value,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IndicatorAlertParameterFloatEnumDto?,
    ) {
        // nullSafe() is required to serialize a null DTO.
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
        buildString(57) {
            append("GeneratedJsonAdapter(").append("IndicatorAlertParameterFloatEnumDto").append(')')
        }
}
