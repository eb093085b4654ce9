/*
 * Moshi JSON adapter for GetAllAlertsRequest. Reading collects token and an optional responseId
 * from any key order. It builds the request from the token, then assigns responseId onto the new
 * object. Writing emits token followed by responseId. The logic matches
 * GetAlertIndicatorDescRequestJsonAdapter key for key.
 */
package com.zalveria.android.feature.alert.data.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class GetAllAlertsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetAllAlertsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "responseId")
    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): GetAllAlertsRequest {
        var token: String? = null
        var responseId: String? = null
        // Set only when the responseId key is read, even if its value is null. So
        // {"token":"t","responseId":null} writes null onto the request, while {"token":"t"} leaves
        // it untouched.
        var responseIdSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // {"token":null} throws here. A token key that never appears is reported later
                    // by missingProperty.
                    token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAllAlertsRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
        ).also {
            if (responseIdSet) {
                it.responseId = responseId
            }
        }
    }

    /**
     * A null value is rejected here; callers that need to write null wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GetAllAlertsRequest?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(GetAllAlertsRequest)"
}
