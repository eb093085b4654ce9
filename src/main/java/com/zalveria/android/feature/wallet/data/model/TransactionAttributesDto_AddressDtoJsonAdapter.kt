/*
 * Converts TransactionAttributesDto.AddressDto to and from a JSON object with string keys group,
 * name and address, using one String adapter resolved from Moshi at construction. fromJson
 * collects values by key in any order and calls the constructor once the object closes; toJson
 * writes the three keys in a fixed order.
 */
package com.zalveria.android.feature.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TransactionAttributesDto_AddressDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionAttributesDto.AddressDto>() {
    /**
     * The positions 0, 1 and 2 in this list are what selectName returns and what fromJson switches
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "group",
            "name",
            "address")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(), "group")

    public override fun fromJson(reader: JsonReader): TransactionAttributesDto.AddressDto {
        var group: String? = null
        var name: String? = null
        var address: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in the list give -1 and are skipped; an absent key leaves its variable null
            // when the constructor runs.
            when (reader.selectName(options)) {
                0 -> group = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> address = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionAttributesDto.AddressDto(
            group,
            name,
            address)
    }

    public override fun toJson(writer: JsonWriter, value_: TransactionAttributesDto.AddressDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        stringAdapter.toJson(writer, value_.group)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.endObject()
    }

    /**
     * 57 is the length of the built string: 21 for the prefix, 35 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("TransactionAttributesDto.AddressDto").append(')')
    }
}
