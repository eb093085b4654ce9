/*
 * Parses and writes UpdateAdvAlertResponse with the keys "responseId", "code", "message" and
 * "data". responseId and code must be present and non-null. message and data may be absent or null
 * and then stay null. Unknown keys are skipped, and toJson emits the four names in a fixed order.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto

class UpdateAdvAlertResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateAdvAlertResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message",
        "data")
    /**
     * One instance serves both responseId and code, since both are non-null Strings with no
     * qualifier annotations.
     */
    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "responseId")
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "message")
    private val alertAdapter: JsonAdapter<AdvAlertDto?> = moshi.adapter(AdvAlertDto::class.java,
        emptySet(), "alert")

    override fun toString(): String = "GeneratedJsonAdapter(UpdateAdvAlertResponse)"

    override fun fromJson(reader: JsonReader): UpdateAdvAlertResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var alert: AdvAlertDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = responseIdAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("responseId", "responseId", reader)
                // For example, {"responseId":"r1","code":null} fails here through unexpectedNull.
                // {"responseId":"r1"} with no code reaches endObject and then fails in
                // missingProperty for code.
                1 -> code = responseIdAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("code", "code", reader)
                2 -> message = messageAdapter.fromJson(reader)
                // A missing or null "data" leaves alert null, which the nullable constructor
                // parameter accepts.
                3 -> alert = alertAdapter.fromJson(reader)
                -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
            }
      }
        reader.endObject()
        return UpdateAdvAlertResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            alert = alert
        )
    }

    override fun toJson(writer: JsonWriter, response: UpdateAdvAlertResponse?) {
        // A null response is rejected rather than written, so callers that need nullable output
        // must wrap this adapter.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, response.responseId)
        writer.name("code")
        responseIdAdapter.toJson(writer, response.code)
        writer.name("message")
        messageAdapter.toJson(writer, response.message)
        writer.name("data")
        alertAdapter.toJson(writer, response.alert)
        writer.endObject()
    }
}
