/*
 * Converts SetSettingsDataResponse to and from a JSON object with the keys responseId, code and
 * message. fromJson reads the keys in one pass, matching each against the options table. It then
 * builds the object and checks that the required keys arrived. toJson writes the three keys in a
 * fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetSettingsDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SetSettingsDataResponse>() {

    /**
     * The capacity of 45 is the exact length of the result: 21 characters of prefix, 23 of type
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("SetSettingsDataResponse")
        append(')')
    }
    /**
     * The key order here fixes the indexes that selectName returns: responseId is 0, code is 1 and
     * message is 2, while -1 means the key matched none of them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")

    /**
     * This adapter serves both responseId and code, because both are non-null strings; the null
     * checks around its calls enforce that.
     */
    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "responseId")

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")

    /**
     * Keys may arrive in any order. An explicit null for responseId or code throws as soon as it
     * is read, while a missing key throws only after the object is closed.
     */
    override fun fromJson(reader: JsonReader): SetSettingsDataResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> responseId = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseId",
                    "responseId", reader)
                1 -> code = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
                // message accepts null and stays null when the key is absent.
                2 -> message = messageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SetSettingsDataResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message)
    }

    override fun toJson(writer: JsonWriter, value: SetSettingsDataResponse?): Unit {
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
}
