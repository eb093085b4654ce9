/*
 * Converts the base IndicatorDescParameterDto to and from a JSON object that holds only the id
 * key, skipping any other key on read.
 */
package com.zalveria.android.network.websocket.entity.dto

class IndicatorDescParameterDtoJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<IndicatorDescParameterDto>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id")
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): IndicatorDescParameterDto {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Always builds the base class, so keys such as n, mn or vs in the input are dropped
        // rather than producing a subclass.
        return IndicatorDescParameterDto(id = id)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: IndicatorDescParameterDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Only id is written, even when value is a subclass instance carrying more fields.
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IndicatorDescParameterDto)"
}
