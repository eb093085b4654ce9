/*
 * Converts GetUserTradesRequest to and from JSON. The constructor property credentialsId travels
 * under the key "xid" and instrumentId under "sym". fromJson reads keys into locals in any order
 * and builds the request from the required token and credentialsId plus the optional instrumentId.
 * Afterwards it overwrites responseId only if the input carried that key. toJson writes token,
 * xid, sym and responseId in that order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

/**
 * ADAPTER GENERATED FROM [GetUserTradesRequest] ANNOTATED WITH [com.squareup.moshi.JsonClass].
 */
class GetUserTradesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserTradesRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "xid",
            "sym", "responseId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")

    /**
     * The "credentialsId" label is used only in errors raised while Moshi looks up the UUID
     * adapter, which must be obtainable when this adapter is constructed.
     */
    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java,
            emptySet(), "credentialsId")

    private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "instrumentId")

    override fun fromJson(reader: JsonReader): GetUserTradesRequest {
        var _token: String? = null
        var _credentialsId: UUID? = null
        var _instrumentId: String? = null
        var _responseId: String? = null

        // Set whenever "responseId" appears, even with a null value. An explicit null can then
        // replace the object's current value, while an absent key leaves that value unchanged.
        var responseIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                // Errors here name the Kotlin property credentialsId together with the wire key
                // "xid"; for example, {"xid":null} fails and reports both names.
                1 -> _credentialsId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credentialsId", "xid", reader)
                2 -> _instrumentId = nullableStringAdapter.fromJson(reader)
                3 -> {
                    _responseId = nullableStringAdapter.fromJson(reader)
                    responseIdSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both required keys are missing, token is evaluated first, so its missing-property
        // error is the one thrown.
        var result = GetUserTradesRequest(
            token = _token ?: throw Util.missingProperty("token", "token", reader),
            credentialsId = _credentialsId ?: throw Util.missingProperty("credentialsId", "xid",
                    reader),
            instrumentId = _instrumentId
        )
        result.responseId = if (responseIdSet) _responseId else result.responseId
        return result
    }

    override fun toJson(writer: JsonWriter, value: GetUserTradesRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("xid")
        uUIDAdapter.toJson(writer, value.credentialsId)
        writer.name("sym")
        nullableStringAdapter.toJson(writer, value.instrumentId)
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("GetUserTradesRequest").append(')') }
}
