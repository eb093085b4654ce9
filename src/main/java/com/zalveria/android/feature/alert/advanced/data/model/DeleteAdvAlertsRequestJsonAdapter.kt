/*
 * Converts DeleteAdvAlertsRequest to and from JSON with Moshi. fromJson requires token and data to
 * be present and non-null, then builds the request through its constructor. It sets responseId
 * afterwards as a property, because the constructor does not take it. Unknown keys are skipped,
 * and toJson writes all three keys.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteAdvAlertsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAdvAlertsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "data", "responseId")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    private val dataAdapter: JsonAdapter<DeleteAdvAlertsRequest.Data> = moshi.adapter(DeleteAdvAlertsRequest.Data::class.java, emptySet(), "data")
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): DeleteAdvAlertsRequest {
        var token: String? = null
        var data: DeleteAdvAlertsRequest.Data? = null
        var responseId: String? = null
        // Records whether the responseId key appeared at all. An absent key leaves whatever value
        // the constructor set, while an explicit JSON null still overwrites it with null.
        var responseIdIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                // The error messages name the property data_ and the JSON key data.
                1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                2 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdIsSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = DeleteAdvAlertsRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
        if (responseIdIsSet) {
            result.responseId = responseId
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: DeleteAdvAlertsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    /**
     * 44 = 21 for the prefix + 22 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DeleteAdvAlertsRequest").append(')')
    }
}
