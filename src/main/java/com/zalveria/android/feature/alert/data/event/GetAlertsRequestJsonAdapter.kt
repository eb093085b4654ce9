/*
 * Converts GetAlertsRequest to and from JSON by hand. Reading matches keys against a fixed option
 * list, keeps the token and an optional responseId, then builds the object. Writing always emits
 * both keys.
 */
package com.zalveria.android.feature.alert.data.event

import unnamed.JsonAdapterRegistry
import unnamed.JsonErrors
import unnamed.JsonInput
import unnamed.JsonNameOptions
import unnamed.JsonOutput
import unnamed.JsonTypeAdapter

class GetAlertsRequestJsonAdapter(
    moshi: JsonAdapterRegistry,
) : JsonTypeAdapter<GetAlertsRequest>() {

    /**
     * The key order matters: selectName returns an index into this list, so 0 means token and 1
     * means responseId.
     */
    private val options = JsonNameOptions.of("token", "responseId")

    private val tokenAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "token",
    )

    private val responseIdAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "responseId",
    )

    override fun fromJson(reader: JsonInput): GetAlertsRequest {
        var token: String? = null
        var responseId: String? = null
        // Tracks whether the key appeared at all, so an explicit null can be told apart from an
        // absent key.
        var responseId_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "token",
                    "token",
                    reader,
                )

                1 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseId_isSet = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent token fails here; a token present as null has already failed inside the loop.
        if (token == null) throw JsonErrors.missingProperty(
            "token",
            "token",
            reader,
        )
        val result = GetAlertsRequest(token = token)
        // responseId is not a constructor parameter, so it is assigned afterwards and only when
        // the key was present; for {"token":"a"} the object keeps its initial responseId.
        if (responseId_isSet) {
            result.responseId = responseId
        }
        return result
    }

    override fun toJson(writer: JsonOutput, value_: GetAlertsRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    override fun toString() = buildString(38) { append("GeneratedJsonAdapter(GetAlertsRequest)") }
}
