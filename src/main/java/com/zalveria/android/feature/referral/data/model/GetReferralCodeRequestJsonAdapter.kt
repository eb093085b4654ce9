/*
 * Moshi adapter converting GetReferralCodeRequest to and from a JSON object with token and
 * responseId keys. fromJson reads keys in any order, skips unknown names, and requires a token. It
 * builds the object from the token and then sets responseId only if that key appeared. toJson
 * writes both keys and rejects a null request.
 */
package com.zalveria.android.feature.referral.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class GetReferralCodeRequestJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<GetReferralCodeRequest>() {

    /**
     * The index order here matches the when branches in fromJson: 0 is token and 1 is responseId.
     * An unmatched name gives -1 and is skipped with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "responseId")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "token")
    private val responseIdAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "responseId")

    override fun fromJson(reader: JsonReader): GetReferralCodeRequest {
        var token: String? = null
        var responseId: String? = null
        // Presence is tracked apart from the value, so an explicit null responseId in JSON is
        // still assigned, while an absent key leaves the value set at construction.
        var setResponseId = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    setResponseId = true
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        val request = GetReferralCodeRequest(token ?: throw Util.missingProperty("token", "token", reader))
        if (setResponseId) request.responseId = responseId
        return request
    }

    override fun toJson(writer: JsonWriter, request: GetReferralCodeRequest?) {
        request ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, request.token)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, request.responseId)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(GetReferralCodeRequest)"
}
