/*
 * Maps TransactionAttributesDto.StringDto to a JSON object and back, using the keys group, name
 * and label for its three nullable string fields and ignoring any other key while reading.
 */
package com.zalveria.android.feature.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TransactionAttributesDto_StringDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionAttributesDto.StringDto>() {
    /**
     * The third key, label, is read into the constructor's third argument and written from the
     * property value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group", "name", "label")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "group")

    override fun fromJson(reader: JsonReader): TransactionAttributesDto.StringDto {
        var group: String? = null
        var name: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> group = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                // If label appears twice, the later value overwrites the earlier one.
                2 -> label = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionAttributesDto.StringDto(group, name, label)
    }

    override fun toJson(writer: JsonWriter, value: TransactionAttributesDto.StringDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the order group, name, label.
        writer.beginObject()
        writer.name("group")
        stringAdapter.toJson(writer, value.group)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("label")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * 56 is 21 prefix characters, plus 34 for the type name, plus 1 closing parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("TransactionAttributesDto.StringDto").append(')')
    }
}
