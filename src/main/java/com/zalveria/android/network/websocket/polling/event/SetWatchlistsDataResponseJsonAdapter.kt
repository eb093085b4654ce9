/*
 * Converts SetWatchlistsDataResponse to and from a JSON object with the keys responseId, code and
 * message. fromJson collects the values in a single loop over the keys, then constructs the
 * response and rejects missing required keys. toJson emits the same three keys in the same order.
 * Apart from the type it builds, the parsing path matches that of the settings response.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetWatchlistsDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SetWatchlistsDataResponse>() {

    /**
     * The capacity of 47 is 21 characters of prefix, 25 of type name and one closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("SetWatchlistsDataResponse")
        append(')')
    }
    /**
     * selectName returns 0 for responseId, 1 for code and 2 for message, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")

    /**
     * One adapter covers both non-null string fields, responseId and code.
     */
    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "responseId")

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")

    /**
     * An explicit null in a required field fails straight away, while an absent required field
     * fails after endObject. Extra keys are ignored.
     */
    override fun fromJson(reader: JsonReader): SetWatchlistsDataResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // If a key appears twice, the later value replaces the earlier one.
                0 -> responseId = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseId",
                    "responseId", reader)
                1 -> code = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
                // message is optional, so both null and absence leave it null.
                2 -> message = messageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SetWatchlistsDataResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message)
    }

    /**
     * Passing null throws a NullPointerException; wrapping with nullSafe() is the way to allow it.
     */
    override fun toJson(writer: JsonWriter, value: SetWatchlistsDataResponse?): Unit {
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
