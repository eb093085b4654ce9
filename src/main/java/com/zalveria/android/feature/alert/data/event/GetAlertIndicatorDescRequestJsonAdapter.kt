/*
 * Reads and writes GetAlertIndicatorDescRequest as JSON with Moshi. fromJson walks the object
 * once, matching each key against a fixed options table. It then builds the request from the token
 * and afterwards copies responseId onto it. toJson writes both keys back in a fixed order, token
 * first.
 */
package com.zalveria.android.feature.alert.data.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class GetAlertIndicatorDescRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetAlertIndicatorDescRequest>() {
    /**
     * The order of names here fixes what selectName returns: 0 is token, 1 is responseId, and any
     * other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "responseId")
    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): GetAlertIndicatorDescRequest {
        var token: String? = null
        var responseId: String? = null
        // Records whether the responseId key appeared at all, so an explicit null can be told
        // apart from a missing key.
        var responseIdSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = tokenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "token",
                            "token",
                            reader
                        )
                }

                1 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdSet = true
                }

                -1 -> {
                    // For an unknown key such as {"extra":1}, both the name and its value are
                    // skipped so the reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAlertIndicatorDescRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
        ).also {
            // responseId is not a constructor parameter, so it is assigned after construction and
            // only when the key was present. {"token":"a"} leaves it as construction set it.
            if (responseIdSet) {
                it.responseId = responseId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: GetAlertIndicatorDescRequest?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(GetAlertIndicatorDescRequest)"
}
