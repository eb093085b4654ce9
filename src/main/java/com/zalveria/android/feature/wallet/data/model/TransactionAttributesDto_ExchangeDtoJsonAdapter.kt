/*
 * Reads and writes TransactionAttributesDto.ExchangeDto as a JSON object with the string keys
 * group, name and exchangeID. All three keys share one String adapter, and fromJson builds the DTO
 * only once the whole object has been read.
 */
package com.zalveria.android.feature.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TransactionAttributesDto_ExchangeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionAttributesDto.ExchangeDto>() {
    /**
     * The index order here is what selectName returns, and it must match the branches in fromJson:
     * 0 is group, 1 is name, 2 is exchangeID.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group", "name", "exchangeID")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "group")

    override fun fromJson(reader: JsonReader): TransactionAttributesDto.ExchangeDto {
        var group: String? = null
        var name: String? = null
        var exchangeID: String? = null
        reader.beginObject()
        // A key missing from the input leaves its field null, and a repeated key keeps its last
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> group = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> exchangeID = stringAdapter.fromJson(reader)
                -1 -> {
                    // -1 means the key is not in options, so both the name and its value, even a
                    // nested object, are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionAttributesDto.ExchangeDto(group, name, exchangeID)
    }

    override fun toJson(writer: JsonWriter, value: TransactionAttributesDto.ExchangeDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        stringAdapter.toJson(writer, value.group)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("exchangeID")
        stringAdapter.toJson(writer, value.exchangeId)
        writer.endObject()
    }

    /**
     * Capacity 58 is the exact length: 21 characters of prefix, 36 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("TransactionAttributesDto.ExchangeDto").append(')')
    }
}
