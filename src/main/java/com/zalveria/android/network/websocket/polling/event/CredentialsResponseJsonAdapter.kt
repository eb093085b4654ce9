/*
 * Reads and writes a CredentialsResponse as a JSON object holding responseId, code, message and a
 * "creds" list of CredentialsDto. fromJson scans the object once, keeps the last value seen for
 * each known key, skips all other keys, and then builds the response in a single constructor call.
 * toJson emits the four keys in a fixed order. Every field is nullable, so no key is required.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class CredentialsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CredentialsResponse>() {
    /**
     * The cases 0 to 3 in fromJson follow this order. "creds" is the JSON name for the credentials
     * property.
     */
    val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message", "creds")

    /**
     * Shared by responseId, code and message, since all three are plain nullable strings.
     */
    val responseIdAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "responseId")

    val credentialsAdapter = moshi.adapter<List<CredentialsDto>?>(
        Types.newParameterizedType(List::class.java, CredentialsDto::class.java), emptySet(), "credentials"
    )

    /**
     * An empty object yields a response with every field null. A value of the wrong JSON type
     * makes the adapter for that field throw, and no object is built.
     */
    override fun fromJson(reader: JsonReader): CredentialsResponse? {
        reader.beginObject()
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var credentials: List<CredentialsDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                }

                1 -> {
                    code = responseIdAdapter.fromJson(reader)
                }

                2 -> {
                    message = responseIdAdapter.fromJson(reader)
                }

                3 -> {
                    credentials = credentialsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return CredentialsResponse(
            responseId = responseId,
            code = code,
            message = message,
            credentials = credentials,
        )
    }

    override fun toJson(writer: JsonWriter, value: CredentialsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still passed to the adapters; whether their keys then appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.name("code")
        responseIdAdapter.toJson(writer, value.code)
        writer.name("message")
        responseIdAdapter.toJson(writer, value.message)
        writer.name("creds")
        credentialsAdapter.toJson(writer, value.credentials)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter")
        append('(')
        append("CredentialsResponse")
        append(')')
    }
}
