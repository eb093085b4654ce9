/*
 * Converts UpdateAdvAlertsStatusRequest to and from JSON with Moshi, handing the token to a String
 * adapter and the data object to a Data adapter taken from the same Moshi instance. On read, token
 * and data are required, while responseId is optional and is not a constructor parameter, so it is
 * set on the built object afterwards. On write, token, data and responseId go out in that order.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class UpdateAdvAlertsStatusRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateAdvAlertsStatusRequest>() {
    /**
     * selectName returns the index in this list, so the cases 0, 1 and 2 in fromJson must stay in
     * step with the order token, data, responseId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "data", "responseId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    private val dataAdapter: JsonAdapter<UpdateAdvAlertsStatusRequest.Data> =
        moshi.adapter(UpdateAdvAlertsStatusRequest.Data::class.java, emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): UpdateAdvAlertsStatusRequest {
        var token: String? = null
        var data: UpdateAdvAlertsStatusRequest.Data? = null
        var responseId: String? = null
        // Tells an absent responseId key apart from an explicit JSON null, since both leave
        // responseId null.
        var responseIdSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        // An explicit null token fails here; an absent token fails only at the
                        // check after the loop.
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                1 -> {
                    data = dataAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                2 -> {
                    responseId = nullableStringAdapter.fromJson(reader)
                    responseIdSet = true
                }
                -1 -> {
                    // Keys not in options, such as an extra "source" field, are skipped together
                    // with their values instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()

        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        // The constructor takes only token and data, so responseId has to be assigned after
        // construction.
        val result = UpdateAdvAlertsStatusRequest(token, data)
        // responseId is only applied when it was present in the JSON
        if (responseIdSet) {
            result.responseId = responseId
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: UpdateAdvAlertsStatusRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)

        writer.name("data")
        dataAdapter.toJson(writer, value.data)

        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(50) { append("GeneratedJsonAdapter(UpdateAdvAlertsStatusRequest)") }
}
