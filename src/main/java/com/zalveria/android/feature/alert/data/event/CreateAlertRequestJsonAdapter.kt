/*
 * Reads and writes CreateAlertRequest as a JSON object with keys token, al and responseId, using
 * adapters fetched from Moshi once per adapter instance. token and al are constructor parameters
 * that must be present and non-null. responseId is not a constructor parameter and is assigned
 * onto the built object afterwards. toJson writes all three keys in the same order.
 */
package com.zalveria.android.feature.alert.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.alert.data.entity.AlertDto

internal class CreateAlertRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateAlertRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "token",
            "al",
            "responseId",
    )

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "token"
    )

    private val alertAdapter: JsonAdapter<com.zalveria.android.feature.alert.data.entity.AlertDto> = moshi.adapter(
            AlertDto::class.java,
            emptySet(),
            "alert"
    )

    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "responseId"
    )

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(CreateAlertRequest)") }

    override fun fromJson(reader: JsonReader): CreateAlertRequest {
        var token: String? = null
        var alert: com.zalveria.android.feature.alert.data.entity.AlertDto? = null
        var responseId: String? = null
        // Tracks whether the key appeared at all, so an explicit null is still assigned while an
        // absent key leaves responseId at the object's initial value.
        var responseIdSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here through unexpectedNull, while a missing key is
                // caught after endObject by missingProperty, so the two cases report different
                // errors.
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader,
                )
                1 -> alert = alertAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alert",
                        "al",
                        reader,
                )
                2 -> {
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
        val result: CreateAlertRequest = CreateAlertRequest(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                alert = alert ?: throw Util.missingProperty("alert", "al", reader),
        )
        // Assigned after construction because responseId belongs to AbstractResponseEvent rather
        // than to the primary constructor.
        if (responseIdSet) {
            result.responseId = responseId
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: CreateAlertRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("al")
        alertAdapter.toJson(writer, value_.alert)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }
}
