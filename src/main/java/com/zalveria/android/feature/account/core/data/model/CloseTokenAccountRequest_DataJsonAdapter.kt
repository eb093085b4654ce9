/*
 * Converts the request payload CloseTokenAccountRequest.Data between JSON and objects, and Moshi
 * uses it wherever that type is read or written. fromJson walks the object key by key and routes
 * each recognised key through a delegate adapter into a local variable. It builds the object only
 * after the whole JSON object has been read. toJson writes the same four keys in a fixed order.
 * When reading, all four properties are required: a JSON null or an absent key raises an error.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

public class CloseTokenAccountRequest_DataJsonAdapter(moshi: Moshi) : JsonAdapter<Any?>() {
    /**
     * selectName returns the index into this list, so the order here must match the 0 to 3
     * branches in fromJson. JSON names differ from property names: credentialID fills xid and
     * accounts fills tokenAccounts.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("credentialID", "assetID", "accounts", "burn")

    /**
     * This one String adapter serves both credentialID and assetID, even though it was looked up
     * with the xid label.
     */
    private val stringAdapter: JsonAdapter<String> = MoshiAdapters.adapterOf(moshi, String::class.java, "xid", "adapter(...)")

    /**
     * Built from a List<String> parameterized type, so each element is read and written as a JSON
     * string.
     */
    private val tokenAccountsAdapter: JsonAdapter<List<String>> = JsonAdapterHelper.typeAdapterOf(moshi, Types.newParameterizedType(MutableList::class.java, String::class.java), "tokenAccounts", "adapter(...)")

    /**
     * Looked up for the primitive boolean type, because burn is a non-null Boolean.
     */
    private val burnAdapter: JsonAdapter<Boolean> = MoshiAdapters.adapterOf(moshi, Boolean::class.javaPrimitiveType!!, "burn", "adapter(...)")

    public override fun fromJson(reader: JsonReader): Any {
        var xid: String? = null
        var assetId: String? = null
        var tokenAccounts: List<String>? = null
        var burn: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.nameOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once through unexpectedNull. A repeated key just
                // overwrites the earlier value.
                0 -> xid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xid", "credentialID", reader)
                1 -> assetId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId", "assetID", reader)
                2 -> tokenAccounts = this.tokenAccountsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenAccounts", "accounts", reader)
                3 -> burn = this.burnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("burn", "burn", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // Missing-key checks run only after endObject. For example,
        // {"credentialID":"a","assetID":"b","accounts":[]} fails here on burn, not inside the
        // loop.
        return CloseTokenAccountRequest.Data(
            xid = xid ?: throw Util.missingProperty("xid", "credentialID", reader),
            assetId = assetId ?: throw Util.missingProperty("assetId", "assetID", reader),
            tokenAccounts = tokenAccounts ?: throw Util.missingProperty("tokenAccounts", "accounts", reader),
            burn = burn ?: throw Util.missingProperty("burn", "burn", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Any?) {
        // A null value throws instead of writing JSON null, and a value of any other type fails
        // the cast on the next line.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        value_ as CloseTokenAccountRequest.Data
        writer.beginObject()
        // Keys go out in nameOptions order, under their JSON names rather than the property names.
        writer.name("credentialID")
        this.stringAdapter.toJson(writer, value_.xid)
        writer.name("assetID")
        this.stringAdapter.toJson(writer, value_.assetId)
        writer.name("accounts")
        this.tokenAccountsAdapter.toJson(writer, value_.tokenAccounts)
        writer.name("burn")
        this.burnAdapter.toJson(writer, value_.burn)
        writer.endObject()
    }

    public override fun toString(): String {
        return JsonAdapterHelper.sizedString(51, "GeneratedJsonAdapter(CloseTokenAccountRequest.Data)")
    }
}
