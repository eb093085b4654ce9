/*
 * Converts CloseTokenAccountResultDto to and from JSON. Both lists are parsed through List
 * parameterized-type adapters, and each attribute element is handed to the
 * TransactionAttributesDto adapter. Either key may be missing or null, which leaves that property
 * null, and unknown keys are skipped.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto
import unnamed.JsonAdapterHelper

public class CloseTokenAccountResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<Any?>() {
    /**
     * transactionIDs fills transactionIds. The list order must match the 0 and 1 branches in
     * fromJson.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("transactionIDs", "attributes")

    private val transactionIdsAdapter: JsonAdapter<List<String>> = JsonAdapterHelper.typeAdapterOf(moshi, Types.newParameterizedType(MutableList::class.java, String::class.java), "transactionIds", "adapter(...)")

    /**
     * Element conversion is delegated to whatever adapter Moshi supplies for
     * TransactionAttributesDto.
     */
    private val attributesAdapter: JsonAdapter<List<TransactionAttributesDto>> = JsonAdapterHelper.typeAdapterOf(moshi, Types.newParameterizedType(MutableList::class.java, TransactionAttributesDto::class.java), "attributes", "adapter(...)")

    public override fun fromJson(reader: JsonReader): Any {
        var transactionIds: List<String>? = null
        var attributes: List<TransactionAttributesDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.nameOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No null check here: a JSON null or an absent key leaves the list null instead of
                // empty.
                0 -> transactionIds = this.transactionIdsAdapter.fromJson(reader)
                1 -> attributes = this.attributesAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // For example, {"transactionIDs":["t1"]} gives transactionIds=[t1] and attributes=null.
        return CloseTokenAccountResultDto(
            transactionIds = transactionIds,
            attributes = attributes
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Any?) {
        // A null value throws instead of writing JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        value_ as CloseTokenAccountResultDto
        writer.beginObject()
        writer.name("transactionIDs")
        this.transactionIdsAdapter.toJson(writer, value_.transactionIds)
        writer.name("attributes")
        this.attributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }

    public override fun toString(): String {
        return JsonAdapterHelper.sizedString(48, "GeneratedJsonAdapter(CloseTokenAccountResultDto)")
    }
}
