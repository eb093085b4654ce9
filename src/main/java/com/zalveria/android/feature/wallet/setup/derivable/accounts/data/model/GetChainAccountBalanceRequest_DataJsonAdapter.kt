/*
 * Reads and writes GetChainAccountBalanceRequest.Data as a JSON object with "chain" and
 * "publicKeys", both required and non-null. fromJson loops over the names, fills local variables
 * and builds Data only after the object closes. toJson writes the two fields in a fixed order.
 */
package com.zalveria.android.feature.wallet.setup.derivable.accounts.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetChainAccountBalanceRequest_DataJsonAdapter(moshi: Moshi): JsonAdapter<GetChainAccountBalanceRequest.Data>() {
    private val options = JsonReader.Options.of("chain", "publicKeys")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "chain")
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "publicKeys")
    override fun fromJson(reader: JsonReader): GetChainAccountBalanceRequest.Data {
        var chain: String? = null
        var publicKeys: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key throws here, with the key named in the
                // message.
                0 -> chain = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chain", "chain", reader)
                1 -> publicKeys = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publicKeys", "publicKeys", reader)
                -1 -> {
                    // Unknown names and their values, nested objects included, are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught here, so {"chain":"x"} with no "publicKeys" throws a
        // missing-property error instead of building Data.
        return GetChainAccountBalanceRequest.Data(
            chain = chain ?: throw Util.missingProperty("chain", "chain", reader),
            publicKeys = publicKeys ?: throw Util.missingProperty("publicKeys", "publicKeys", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetChainAccountBalanceRequest.Data?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("chain")
        stringAdapter.toJson(writer, value.chain)
        writer.name("publicKeys")
        // An empty list is written as [] and read back as an empty list; only null is rejected.
        listOfStringAdapter.toJson(writer, value.publicKeys)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetChainAccountBalanceRequest.Data)"
    }
}
