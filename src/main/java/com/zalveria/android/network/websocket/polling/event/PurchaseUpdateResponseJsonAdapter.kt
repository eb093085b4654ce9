/*
 * Converts PurchaseUpdateResponse to and from a JSON object with the keys responseId, code and
 * message. fromJson gathers the known keys in one pass, skips any others, and requires responseId
 * and code to be present and non-null. message stays optional. toJson writes the three keys in the
 * same order. Both required strings go through the one non-null String adapter.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseUpdateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseUpdateResponse>() {
    /**
     * Index 0 is responseId, 1 is code and 2 is message, matching the when branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")

    val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "responseId")
    val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): PurchaseUpdateResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = responseIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("responseId", "responseId", reader)
                // code reuses the non-null String adapter of responseId, so a JSON null for code
                // fails here exactly as it does for responseId.
                1 -> code = responseIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                // message has no null check: an explicit null and a missing key both leave it
                // null.
                2 -> message = messageAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"code":"E1"} fails with a missing responseId, while
        // {"responseId":"r","code":"E1"} yields a null message.
        return PurchaseUpdateResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseUpdateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.name("code")
        responseIdAdapter.toJson(writer, value.code)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseUpdateResponse)"
}
