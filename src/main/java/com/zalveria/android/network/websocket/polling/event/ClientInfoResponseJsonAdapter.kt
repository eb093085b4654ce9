/*
 * Reads and writes ClientInfoResponse as a JSON object with "responseId" and "code". fromJson
 * gathers both into nullable locals, skips unknown keys and checks after endObject that code was
 * found. Here responseId is a constructor argument, so it is passed straight in and needs no
 * presence flag, unlike the request adapters.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClientInfoResponse>() {

    /**
     * Index 0 maps to responseId and 1 to code in the when of fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "responseId",
        "code",
    )

    val responseIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ClientInfoResponse {
        var responseId: String? = null
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped: skipName discards the name and skipValue the whole
                    // value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null and an absent key both leave responseId null.
                    responseId = responseIdAdapter.fromJson(reader)
                }

                1 -> {
                    // code may not be null: {"code":null} throws here, while an object with no
                    // "code" key throws missingProperty below.
                    code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader,
                    )
                }
            }
        }
        reader.endObject()

        return ClientInfoResponse(
            responseId = responseId,
            code = code ?: throw Util.missingProperty("code", "code", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClientInfoResponse?) {
        val value = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)

        writer.name("code")
        // code is non-null on the model, so a value is written for it every time.
        codeAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ClientInfoResponse").append(')')
    }
}
