/*
 * Converts AuthRequest to and from JSON with Moshi. fromJson reads the three known keys into
 * locals, builds the object from token and totpToken, and then applies responseId afterwards,
 * because responseId is not a constructor parameter. toJson writes all three keys in a fixed
 * order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthRequest>() {
    /**
     * selectName returns the position in this list, so branches 0, 1 and 2 in fromJson must stay
     * in step with this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "totpToken",
        "responseId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "totpToken")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("AuthRequest").append(')') }

    override fun fromJson(reader: JsonReader): AuthRequest {
        var token: String? = null
        var totpToken: String? = null
        var responseId: String? = null
        // Tracks whether the key appeared at all, so an explicit null can be told apart from an
        // absent key.
        var responseId_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // A JSON null for token fails at once with a JsonDataException instead of
                    // reaching the non-null constructor parameter.
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                1 -> totpToken = nullableStringAdapter.fromJson(reader)
                2 -> {
                    responseId = nullableStringAdapter.fromJson(reader)
                    responseId_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing token key throws here; if a key is repeated, only its last value is kept.
        val result = AuthRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            totpToken = totpToken
        )
        return result.apply {
            // With {"token":"a","responseId":null} the property becomes null; with {"token":"a"}
            // it keeps whatever value the object already holds.
            this.responseId = if (responseId_set) responseId else this.responseId
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("totpToken")
        nullableStringAdapter.toJson(writer, value.totpToken)
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }
}
