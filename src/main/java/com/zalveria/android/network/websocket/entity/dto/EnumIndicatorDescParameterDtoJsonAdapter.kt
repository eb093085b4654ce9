/*
 * Converts between a JSON object keyed id, n, d and vs and an EnumIndicatorDescParameterDto whose
 * fields are all nullable. fromJson walks the object once, matches each key against the options
 * table by index, and hands the value to a shared String adapter or a List<String> adapter. toJson
 * writes the same four keys back in a fixed order. The Moshi instance is used only in the
 * constructor, to obtain those two delegate adapters.
 */
package com.zalveria.android.network.websocket.entity.dto

// Moshi-generated adapter for EnumIndicatorDescParameterDto (has List<String> field)
class EnumIndicatorDescParameterDtoJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<EnumIndicatorDescParameterDto>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id", "n", "d", "vs")
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableListOfStringAdapter: com.squareup.moshi.JsonAdapter<List<String>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "values")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): EnumIndicatorDescParameterDto {
        var id: String? = null
        var name: String? = null
        var defaultValue: String? = null
        var values: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so the branch numbers must stay in
            // the same order as the strings id, n, d, vs. A repeated key simply overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> defaultValue = nullableStringAdapter.fromJson(reader)
                3 -> values = nullableListOfStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Any key absent from the input is passed here as null.
        return EnumIndicatorDescParameterDto(id = id, name = name, defaultValue = defaultValue, values = values)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: EnumIndicatorDescParameterDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("n")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("d")
        nullableStringAdapter.toJson(writer, value.defaultValue)
        writer.name("vs")
        nullableListOfStringAdapter.toJson(writer, value.values)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EnumIndicatorDescParameterDto)"
}
