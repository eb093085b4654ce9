/*
 * Reads and writes GetPromoEventsRequest as JSON. Besides token, it handles responseId, which is
 * not a constructor parameter but a property set on the object after it is built.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPromoEventsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPromoEventsRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token", "responseId")
    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): GetPromoEventsRequest {
        var token: String? = null
        var responseId: String? = null
        // Records whether the key appeared at all, so an explicit null can be told apart from an
        // absent key.
        var responseIdOverridden = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // token is required: a JSON null throws here, and an absent key throws when the
                // object is built below.
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdOverridden = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetPromoEventsRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        ).also {
            // Only a present responseId key replaces the value the object got at construction.
            // With no key that value is kept, and an explicit null sets it to null.
            if (responseIdOverridden) it.responseId = responseId
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetPromoEventsRequest?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token"); tokenAdapter.toJson(writer, value.token)
        // responseId is written from the object, so a value read in fromJson is written back out.
        writer.name("responseId"); responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetPromoEventsRequest)"
}
