/*
 * Reads and writes DisconnectCredentialsResponse as a flat JSON object with the keys responseId,
 * code and message, using one nullable string adapter for all three.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DisconnectCredentialsResponseJsonAdapter(moshi: Moshi): JsonAdapter<DisconnectCredentialsResponse>() {

    /**
     * The key order here fixes the indexes that selectName returns, so cases 0, 1 and 2 below must
     * stay in step with it.
     */
    private val options = JsonReader.Options.of(
        "responseId",
        "code",
        "message"
    )

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "responseId")

    override fun toString(): String = "GeneratedJsonAdapter(DisconnectCredentialsResponse)"

    override fun fromJson(reader: JsonReader): DisconnectCredentialsResponse {
        // Every field starts as null, so a missing key, an explicit JSON null or an empty object
        // gives null for that field, and no key is required; a repeated key overwrites the earlier
        // value.
        var responseId: String? = null
        var code: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key has its name and value skipped, so an extra field such as
                    // "ts" is ignored rather than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return DisconnectCredentialsResponse(responseId, code, message)
    }

    override fun toJson(writer: JsonWriter, value: DisconnectCredentialsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value.responseId)

        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.endObject()
    }
}
