/*
 * Moshi adapter for GetReferralCodeResponse that reads and writes responseId, code, message and
 * data. All four fields are nullable, so fromJson has no required-field checks. It collects values
 * in any order, skips unknown names, and then builds the response. toJson writes all four keys,
 * nulls included, and throws on a null response.
 */
package com.zalveria.android.feature.referral.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal class GetReferralCodeResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<GetReferralCodeResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message", "data")

    /**
     * This single adapter is shared by responseId, code and message.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "responseId")
    private val dataAdapter: com.squareup.moshi.JsonAdapter<ReferralCodeData?> = moshi.adapter(ReferralCodeData::class.java, setOf(), "data")

    override fun fromJson(reader: JsonReader): GetReferralCodeResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var data: ReferralCodeData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                3 -> data = dataAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Keys that never appeared stay null, so an empty object {} yields a response with all
        // four fields null.
        return GetReferralCodeResponse(responseId, code, message, data)
    }

    override fun toJson(writer: JsonWriter, response: GetReferralCodeResponse?) {
        // A null response throws here instead of being written as JSON null.
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, response.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, response.code)
        writer.name("message")
        stringAdapter.toJson(writer, response.message)
        writer.name("data")
        dataAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(GetReferralCodeResponse)"
}
