/*
 * Converts GetTransactionRequest to and from a JSON object. A fixed Options table maps each key to
 * an index, and fromJson branches on that index. fromJson collects values into locals, requires
 * token and credentialID, and sets responseId after construction because it is not a constructor
 * parameter. toJson writes all six keys in a fixed order.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class GetTransactionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTransactionRequest>() {

    /**
     * Index order must match branches 0 to 5 in fromJson; reordering these names changes which
     * field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "credentialID",
        "coin",
        "limit",
        "before",
        "responseId"
    )

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    private val xidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "xid")
    /**
     * One nullable String adapter serves asset, before and responseId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "asset")
    /**
     * javaObjectType gives the boxed Integer, so limit can be null.
     */
    private val limitAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "limit")

    override fun toJson(writer: JsonWriter, value: GetTransactionRequest?) {
        // A null value throws instead of writing JSON null, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("credentialID")
        xidAdapter.toJson(writer, value.xid)
        writer.name("coin")
        stringAdapter.toJson(writer, value.asset)
        writer.name("limit")
        limitAdapter.toJson(writer, value.limit)
        writer.name("before")
        stringAdapter.toJson(writer, value.before)
        writer.name("responseId")
        // responseId comes from AbstractResponseEvent, not from this class's constructor.
        stringAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetTransactionRequest {
        var token: String? = null
        var xid: UUID? = null
        var asset: String? = null
        var limit: Int? = null
        var before: String? = null
        var responseId: String? = null
        // Tracks whether the key appeared at all: an absent key keeps the value the constructor
        // gave, while {"responseId":null} overwrites it with null.
        var responseIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null token throws, naming both the property and the JSON key.
                    token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader
                    )
                }

                1 -> {
                    // The property is xid but the JSON key is credentialID, so errors report both
                    // names.
                    xid = xidAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "xid",
                        "credentialID",
                        reader
                    )
                }

                2 -> {
                    asset = stringAdapter.fromJson(reader)
                }

                3 -> {
                    limit = limitAdapter.fromJson(reader)
                }

                4 -> {
                    before = stringAdapter.fromJson(reader)
                }

                5 -> {
                    responseId = stringAdapter.fromJson(reader)
                    responseIdSet = true
                }

                -1 -> {
                    // Keys outside the options table are skipped with their values, so extra
                    // fields in the input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing token or credentialID key throws missingProperty, while absent asset, limit
        // and before stay null.
        val result = GetTransactionRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            xid = xid ?: throw Util.missingProperty("xid", "credentialID", reader),
            asset = asset,
            limit = limit,
            before = before
        )
        if (responseIdSet) {
            result.responseId = responseId
        }
        return result
    }

    /**
     * Returns GeneratedJsonAdapter(GetTransactionRequest).
     */
    override fun toString(): String {
        val sb = StringBuilder(43)
        sb.append("GeneratedJsonAdapter")
        sb.append('(')
        sb.append("GetTransactionRequest")
        sb.append(')')
        return sb.toString()
    }
}
