/*
 * Parses and writes GetChainAccountBalanceResponse. responseId and code must be present and
 * non-null, message and data may be missing or null, and unknown names are skipped. Nested
 * balances go through the Map adapter obtained from Moshi, which relies on the Balance adapter for
 * each value.
 */
package com.zalveria.android.feature.wallet.setup.derivable.accounts.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetChainAccountBalanceResponseJsonAdapter(moshi: Moshi): JsonAdapter<GetChainAccountBalanceResponse>() {
    /**
     * Positions give the when branches: 0 is responseId, 1 is code, 2 is message and 3 is data.
     */
    private val options = JsonReader.Options.of("responseId", "code", "message", "data")
    /**
     * Shared by responseId and code, both of which reject JSON null explicitly below.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "responseId")
    /**
     * Unlike the branches that use stringAdapter, the result of this adapter is stored without a
     * null check.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")
    private val mapOfStringAndBalanceAdapter = moshi.adapter<Map<String, GetChainAccountBalanceResponse.Balance>>(Types.newParameterizedType(Map::class.java, String::class.java, GetChainAccountBalanceResponse.Balance::class.java), emptySet(), "data")
    override fun fromJson(reader: JsonReader): GetChainAccountBalanceResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var data: Map<String, GetChainAccountBalanceResponse.Balance>? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> responseId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("responseId", "responseId", reader)

                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)

                2 -> message = nullableStringAdapter.fromJson(reader)
                // An absent "data" key and "data": null both leave data null, so callers cannot
                // tell the two apart.
                3 -> data = mapOfStringAndBalanceAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":"0"} without responseId throws a missing-property error naming
        // responseId, even when data is present.
        return GetChainAccountBalanceResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: GetChainAccountBalanceResponse?) {
        if(value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        // A null message or null data is still handed to its adapter, and the name is always
        // written first.
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("data")
        mapOfStringAndBalanceAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetChainAccountBalanceResponse)"
    }
}
