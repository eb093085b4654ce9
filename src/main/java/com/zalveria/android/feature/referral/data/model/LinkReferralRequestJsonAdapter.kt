/*
 * Moshi adapter for LinkReferralRequest mapping the token, code and responseId JSON keys. fromJson
 * accepts keys in any order and skips unknown ones. It rejects an explicit null token or code as
 * soon as it is read, and a missing one after the object closes. It applies responseId only when
 * the key was present. toJson writes all three keys.
 */
package com.zalveria.android.feature.referral.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal class LinkReferralRequestJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<LinkReferralRequest>() {

    /**
     * Indices 0, 1 and 2 here match the when branches below: token, code and responseId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "code", "responseId")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "token")
    private val responseIdAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "responseId")

    override fun fromJson(reader: JsonReader): LinkReferralRequest {
        var token: String? = null
        var code: String? = null
        var responseId: String? = null
        // This flag lets a JSON responseId, even null, be assigned after construction, while an
        // absent key leaves the value set at construction.
        var setResponseId = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    setResponseId = true
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // For example, {"token":"t"} reaches this point with code still null, so it throws
        // missingProperty for code.
        val request = LinkReferralRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )

        // responseId is set after construction because it is not a constructor parameter.
        if (setResponseId) request.responseId = responseId
        return request
    }

    override fun toJson(writer: JsonWriter, request: LinkReferralRequest?) {
        request ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, request.token)
        writer.name("code")
        stringAdapter.toJson(writer, request.code)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, request.responseId)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(LinkReferralRequest)"
}
