/*
 * Reads and writes MergeTokenAccountsResultDto with two list adapters, one for transactionIDs and
 * one for attributes, built once per Moshi instance. Neither key is required, so an absent or null
 * key leaves the property null, and unknown keys are skipped. Writing emits both keys every time,
 * in the same order.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto

internal class MergeTokenAccountsResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MergeTokenAccountsResultDto>() {
    /**
     * The adapter is requested for List<String>, and its nullable Kotlin type lets a JSON null for
     * the whole list come back as null instead of an error.
     */
    private val nullableListOfStringAdapter = moshi.adapter<List<String?>?>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "transactionIds"
    )

    /**
     * Each element is decoded by the adapter Moshi has for TransactionAttributesDto, so the
     * element's shape is defined there.
     */
    private val nullableListOfAttributeAdapter = moshi.adapter<List<TransactionAttributesDto?>?>(
        Types.newParameterizedType(
            List::class.java,
            TransactionAttributesDto::class.java
        ), emptySet(), "attributes"
    )
    private val options = JsonReader.Options.of("transactionIDs", "attributes")

    override fun fromJson(reader: JsonReader): MergeTokenAccountsResultDto {
        var transactionIds: List<String?>? = null
        var attributes: List<TransactionAttributesDto?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> transactionIds = nullableListOfStringAdapter.fromJson(reader)
                1 -> attributes = nullableListOfAttributeAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input {"transactionIDs":["a"]} yields transactionIds of ["a"] and
        // attributes of null.
        return MergeTokenAccountsResultDto(
            transactionIds = transactionIds,
            attributes = attributes
        )
    }

    override fun toJson(writer: JsonWriter, value_: MergeTokenAccountsResultDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("transactionIDs")
        nullableListOfStringAdapter.toJson(writer, value_.transactionIds)
        writer.name("attributes")
        nullableListOfAttributeAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MergeTokenAccountsResultDto)".toString()
}
