/*
 * Serializes SettleFundsRequest with Moshi and hands the nested payload to the adapter Moshi
 * supplies for SettleFundsRequest.Data. fromJson collects token, data and responseId in one pass
 * and rejects a missing or null token or data. It then constructs the request and assigns
 * responseId afterwards, but only if that key appeared. toJson emits token, data and responseId in
 * that order.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettleFundsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SettleFundsRequest>() {
    /**
     * The indices are token 0, data 1 and responseId 2, and they must line up with the when
     * branches in fromJson.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "data",
        "responseId",
    )
    @JvmField
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")
    @JvmField
    val dataAdapter: JsonAdapter<SettleFundsRequest.Data> =
        moshi.adapter(SettleFundsRequest.Data::class.java, emptySet(), "data")
    @JvmField
    val responseIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(
        reader: JsonReader,
    ): SettleFundsRequest {
        var token: String? = null
        var responseId: String? = null
        var responseIdIsSet = false
        var data: SettleFundsRequest.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
                // A null data value fails immediately; what happens inside the nested object is
                // decided by dataAdapter.
                1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                // responseId takes any value, including null; the flag only records that the key
                // was present.
                2 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdIsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Verify that all required arguments are present.
        if (token === null) throw Util.missingProperty("token", "token", reader)
        if (data === null) throw Util.missingProperty("data_", "data", reader)

        // For {"token":"t","data":{...}} with no responseId key, the flag stays false and
        // responseId keeps the value the constructor left it with.
        return SettleFundsRequest(
            token = token!!,
            data = data!!,
        ).apply { if (responseIdIsSet) this.responseId = responseId }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SettleFundsRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("data")
        // The nested object's field names, including credentialID, come from dataAdapter, not from
        // this adapter.
        dataAdapter.toJson(writer, value_.data)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SettleFundsRequest)"
}
