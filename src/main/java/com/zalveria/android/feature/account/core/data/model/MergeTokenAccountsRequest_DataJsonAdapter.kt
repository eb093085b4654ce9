/*
 * Maps MergeTokenAccountsRequest.Data to and from a JSON object whose keys differ from the
 * property names: credentialID holds xid, assetID holds assetId, and accounts holds tokenAccounts.
 * Both string properties share one adapter, and the list has a separate adapter for a list of
 * strings. Every key is required. A JSON null raises an unexpected-null error as soon as it is
 * read, while an absent key raises a missing-property error only after the whole object has been
 * consumed.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MergeTokenAccountsRequest_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MergeTokenAccountsRequest.Data>() {
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "xid")
    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "tokenAccounts"
    )
    /**
     * The order here sets the indices matched below: 0 is credentialID, 1 is assetID, 2 is
     * accounts.
     */
    private val options = JsonReader.Options.of("credentialID", "assetID", "accounts")

    override fun fromJson(reader: JsonReader): MergeTokenAccountsRequest.Data? {
        var xid: String? = null
        var assetId: String? = null
        var tokenAccounts: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one because each branch
            // simply reassigns its local.
            when (reader.selectName(options)) {
                0 -> xid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "xid",
                    "credentialID",
                    reader
                )

                1 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "assetId",
                    "assetID",
                    reader
                )

                2 -> tokenAccounts = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenAccounts", "accounts", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object without accounts reaches this point with tokenAccounts still
        // null, and the error names both tokenAccounts and accounts.
        return MergeTokenAccountsRequest.Data(
            xid = xid ?: throw Util.missingProperty("xid", "credentialID", reader),
            assetId = assetId ?: throw Util.missingProperty("assetId", "assetID", reader),
            tokenAccounts = tokenAccounts
                ?: throw Util.missingProperty("tokenAccounts", "accounts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MergeTokenAccountsRequest.Data?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("credentialID")
        stringAdapter.toJson(writer, value_.xid)
        writer.name("assetID")
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("accounts")
        listOfStringAdapter.toJson(writer, value_.tokenAccounts)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MergeTokenAccountsRequest.Data)".toString()

}
