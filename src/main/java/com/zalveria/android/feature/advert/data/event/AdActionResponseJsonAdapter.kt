/*
 * Converts AdActionResponse to and from a JSON object with the keys responseId, code and message.
 * Reading fills one local per known key, skips unknown keys and fails when either required string
 * is null or absent. Writing always emits the three names in that order.
 */
package com.zalveria.android.feature.advert.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdActionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdActionResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")

    // Shared by the non-null "responseId" and "code" fields
    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "responseId",
    )

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "message",
    )

    override fun fromJson(reader: JsonReader): AdActionResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull at once, while an absent key is caught
                // later by missingProperty.
                0 ->
                    responseId = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "responseId", "responseId", reader
                    )
                1 ->
                    code = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                // Message gets no null check, so a null or missing value yields a response whose
                // message is null.
                2 ->
                    message = messageAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both name and value keeps the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":"E1"} passes the loop but throws missingProperty for responseId
        // here.
        return AdActionResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdActionResponse?) {
        // A null response is rejected, and callers that need null output must wrap the adapter
        // with nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        responseIdAdapter.toJson(writer, value_.code)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdActionResponse)"
}
