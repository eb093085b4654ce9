/*
 * Reads and writes GetAlertsResponse JSON. fromJson collects the four known keys into locals and
 * skips any others, then checks that responseId and code are present and non-null before building
 * the response. toJson writes all four keys in a fixed order, with the alerts under the als key.
 */
package com.zalveria.android.feature.alert.data.event

import com.zalveria.android.feature.alert.data.entity.AlertDto
import unnamed.JsonAdapterRegistry
import unnamed.JsonErrors
import unnamed.JsonInput
import unnamed.JsonNameOptions
import unnamed.JsonOutput
import unnamed.JsonTypeAdapter
import unnamed.JsonTypes

class GetAlertsResponseJsonAdapter(moshi: JsonAdapterRegistry) : JsonTypeAdapter<GetAlertsResponse>() {
    private val options = JsonNameOptions.of("responseId", "code", "message", "als")

    private val responseIdAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "responseId")

    private val messageAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "message")

    /**
     * Built for the parameterized List<AlertDto> type, so each element is decoded by the
     * registry's AlertDto adapter.
     */
    private val alertsAdapter = moshi.adapter<List<AlertDto>?>(
        JsonTypes.newParameterizedType(List::class.java, AlertDto::class.java),
        emptySet(),
        "alerts",
    )

    override fun fromJson(reader: JsonInput): GetAlertsResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var alerts: List<AlertDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key throws here, while a missing key is caught
                // after the loop; responseId and code both follow this rule.
                0 -> responseId = responseIdAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "responseId",
                    "responseId",
                    reader,
                )

                // code is also a non-null String, so it reuses the responseId adapter.
                1 -> code = responseIdAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "code",
                    "code",
                    reader,
                )

                // message and alerts may be null or missing, and in either case they stay null.
                2 -> message = messageAdapter.fromJson(reader)
                3 -> alerts = alertsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (responseId == null) throw JsonErrors.missingProperty("responseId", "responseId", reader)
        // For {"responseId":"r1","message":"x"} the loop ends with code still null, so this check
        // throws a missing-property error for code.
        if (code == null) throw JsonErrors.missingProperty("code", "code", reader)
        return GetAlertsResponse(
            responseId = responseId,
            code = code,
            message = message,
            alerts = alerts,
        )
    }

    override fun toJson(writer: JsonOutput, value_: GetAlertsResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        responseIdAdapter.toJson(writer, value_.code)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("als")
        alertsAdapter.toJson(writer, value_.alerts)
        writer.endObject()
    }

    override fun toString() = buildString(39) { append("GeneratedJsonAdapter(GetAlertsResponse)") }
}
