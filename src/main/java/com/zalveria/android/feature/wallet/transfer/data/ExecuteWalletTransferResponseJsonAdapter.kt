/*
 * Reads and writes ExecuteWalletTransferResponse as a JSON object with the keys responseId, code,
 * message and data. fromJson gathers each recognised key into a local and skips unknown ones. It
 * calls the constructor only once the object is closed, so the key order in the input does not
 * matter. responseId and code are required non-null strings. message and the nested
 * WalletTransferResultDto may be null or missing, and in either case they stay null.
 */
package com.zalveria.android.feature.wallet.transfer.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExecuteWalletTransferResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExecuteWalletTransferResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("responseId", "code", "message", "data")

    /**
     * This adapter is shared by responseId and code; each of those branches rejects a null result
     * itself with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "responseId"
    )

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "message"
    )

    private val transferResultAdapter: JsonAdapter<WalletTransferResultDto?> =
        moshi.adapter(WalletTransferResultDto::class.java, emptySet(), "transferResult")

    override fun toString(): String = "GeneratedJsonAdapter(ExecuteWalletTransferResponse)"

    override fun fromJson(reader: JsonReader): ExecuteWalletTransferResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var transferResult: WalletTransferResultDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    responseId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("responseId", "responseId", reader)
                1 ->
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                // A JSON null for message or data is stored as null, exactly like leaving the key
                // out.
                2 -> message = messageAdapter.fromJson(reader)
                3 -> transferResult = transferResultAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing responseId or code throws missingProperty, which names both the Kotlin
        // property and the JSON key. For example, {"responseId":"r1","code":"0"} yields a null
        // message and a null transferResult.
        return ExecuteWalletTransferResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId",
                reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            transferResult = transferResult,
        )
    }

    /**
     * Always emits all four keys, writing nulls under "message" and "data" when message or
     * transferResult is absent.
     */
    override fun toJson(writer: JsonWriter, value_: ExecuteWalletTransferResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("data")
        transferResultAdapter.toJson(writer, value_.transferResult)
        writer.endObject()
    }
}
