/*
 * Converts GetPaywallExpResponse to and from JSON one object key at a time. fromJson collects each
 * field into a local and builds the response only after the object closes, so required-field
 * checks run once every key has been seen. toJson writes all four keys in a fixed order. The
 * String, nullable String and PaywallExpDataDto adapters are fetched from Moshi once, at
 * construction, and reused on every call.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPaywallExpResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPaywallExpResponse>() {

    /**
     * selectName returns the index of the key in this list, so the when branches below must follow
     * this order; for example, "message" gives 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message", "data")
    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "responseId")
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    private val dataAdapter: JsonAdapter<PaywallExpDataDto?> = moshi.adapter(PaywallExpDataDto::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): GetPaywallExpResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var data: PaywallExpDataDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for responseId or code throws here at once. A key that is
                // missing altogether is only caught after endObject.
                0 -> responseId = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseId", "responseId", reader)
                1 -> code = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                2 -> message = messageAdapter.fromJson(reader)
                3 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys return -1 and are skipped together with their whole value, so
                    // extra fields in the object do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetPaywallExpResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetPaywallExpResponse?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("responseId"); responseIdAdapter.toJson(writer, value.responseId)
        writer.name("code"); responseIdAdapter.toJson(writer, value.code)
        writer.name("message"); messageAdapter.toJson(writer, value.message)
        writer.name("data"); dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetPaywallExpResponse)"
}
