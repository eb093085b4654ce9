/*
 * Reads and writes GetUserLimitsRequest as a JSON object with a required "token" and an optional
 * "responseId". The token goes through the constructor. responseId is not a constructor parameter,
 * so it is assigned on the built object afterwards, and only when its key was present.
 */
package com.zalveria.android.feature.user.core.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class GetUserLimitsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserLimitsRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token", "responseId")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun toString(): String = "GeneratedJsonAdapter(GetUserLimitsRequest)"

    override fun fromJson(reader: JsonReader): GetUserLimitsRequest {
        var token: String? = null
        // Bit 0x1 records that "responseId" appeared, which lets an explicit JSON null be told
        // apart from an absent key.
        var mask0 = 0
        var responseId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null token fails at once with an error naming the property and the reader
                    // path.
                    token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                1 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    mask0 = mask0 or 0x1
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing token fails here; responseId can only be set after construction succeeds.
        val result = GetUserLimitsRequest(token = token ?: throw Util.missingProperty("token", "token", reader))
        // With no "responseId" key, mask0 is 0 and the object keeps whatever responseId it was
        // built with; {"token":"a","responseId":null} sets it to null.
        if (mask0 != 0) result.responseId = responseId
        return result
    }

    override fun toJson(writer: JsonWriter, value: GetUserLimitsRequest?) {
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
}
