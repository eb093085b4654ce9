/*
 * Converts TransactionAttributesDto.SignatureDto to and from a JSON object with the string keys
 * group, name and transactionID, all read and written through one String adapter. fromJson
 * collects the three values in locals and constructs the DTO once endObject is reached.
 */
package com.zalveria.android.feature.wallet.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Same shape as the exchange adapter, but the third key is "transactionID", which maps to
 * SignatureDto.signature.
 */
class TransactionAttributesDto_SignatureDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionAttributesDto.SignatureDto>() {
    /**
     * Option indexes 0, 1 and 2 are the selectName results handled in fromJson, so reordering
     * these keys without reordering the branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group", "name", "transactionID")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "group")

    override fun fromJson(reader: JsonReader): TransactionAttributesDto.SignatureDto {
        var group: String? = null
        var name: String? = null
        var transactionID: String? = null
        reader.beginObject()
        // An empty object yields a SignatureDto whose three arguments are all null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> group = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> transactionID = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionAttributesDto.SignatureDto(group, name, transactionID)
    }

    override fun toJson(writer: JsonWriter, value: TransactionAttributesDto.SignatureDto?) {
        // A null value fails before anything is written, so the writer is left untouched.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        stringAdapter.toJson(writer, value.group)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("transactionID")
        stringAdapter.toJson(writer, value.signature)
        writer.endObject()
    }

    /**
     * 59 is 21 for the prefix, plus 37 for the type name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("TransactionAttributesDto.SignatureDto").append(')')
    }
}
