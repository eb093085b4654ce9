/*
 * Reads and writes FloatIndicatorDescParameterDto as a JSON object with keys id, n, mn, mx and d.
 * One String adapter serves id and n, and one Float adapter serves the three numeric fields. Both
 * are fetched from Moshi at construction and reused for every call. Unknown keys are skipped, and
 * missing keys leave their fields null.
 */
package com.zalveria.android.network.websocket.entity.dto

class FloatIndicatorDescParameterDtoJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<FloatIndicatorDescParameterDto>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id", "n", "mn", "mx", "d")
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * javaObjectType asks Moshi for the boxed java.lang.Float rather than primitive float, so a
     * JSON null can be read into the nullable fields.
     */
    private val nullableFloatAdapter: com.squareup.moshi.JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "minValue")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): FloatIndicatorDescParameterDto {
        var id: String? = null
        var name: String? = null
        var minValue: Float? = null
        var maxValue: Float? = null
        var defaultValue: Float? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> minValue = nullableFloatAdapter.fromJson(reader)
                3 -> maxValue = nullableFloatAdapter.fromJson(reader)
                4 -> defaultValue = nullableFloatAdapter.fromJson(reader)
                -1 -> {
                    // When selectName returns -1 the name has not been consumed, so it must be
                    // skipped before its value, or the reader would fall out of step with the
                    // object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FloatIndicatorDescParameterDto(id = id, name = name, minValue = minValue, maxValue = maxValue, defaultValue = defaultValue)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: FloatIndicatorDescParameterDto?) {
        // Callers that may pass null must wrap this adapter with nullSafe(), which handles null
        // before control reaches here.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("n")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("mn")
        nullableFloatAdapter.toJson(writer, value.minValue)
        writer.name("mx")
        nullableFloatAdapter.toJson(writer, value.maxValue)
        writer.name("d")
        nullableFloatAdapter.toJson(writer, value.defaultValue)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FloatIndicatorDescParameterDto)"
}
