/*
 * Converts CredentialsRequest to and from a JSON object with keys token and responseId. The token
 * is required, and fromJson throws when it is absent or null. The responseId is optional and is
 * set on the built object only after construction, because the constructor takes only the token.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CredentialsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CredentialsRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of("token", "responseId")

    val tokenAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "token")

    val responseIdAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): CredentialsRequest? {
        reader.beginObject()
        var token: String? = null
        var responseId: String? = null
        // Tells an absent responseId apart from an explicit null. With {"token":"t"} the flag
        // stays false and the value from construction is kept, while
        // {"token":"t","responseId":null} assigns null directly.
        var responseIdSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    token = tokenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                }

                1 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdSet = true
                }
            }
        }
        reader.endObject()

        return CredentialsRequest(
            token ?: throw Util.missingProperty("token", "token", reader)
        ).apply {
            if (responseIdSet) this.responseId = responseId
        }
    }

    /**
     * A null value throws here, so callers that need to write nulls must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CredentialsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter")
        append('(')
        append("CredentialsRequest")
        append(')')
    }
}
