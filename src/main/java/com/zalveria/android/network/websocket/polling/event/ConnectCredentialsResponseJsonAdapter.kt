/*
 * Converts ConnectCredentialsResponse to and from JSON with keys "data", "responseId", "code" and
 * "message". Reading makes one pass, storing each matched value and skipping unknown names. No key
 * is required, so an empty object yields a response with every field null. Writing emits the four
 * names in the same order.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
class ConnectCredentialsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConnectCredentialsResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "responseId", "code", "message")

    private val credentialsAdapter: JsonAdapter<CredentialsDto?> =
        MoshiAdapters.classAdapter(moshi, CredentialsDto::class.java, "credentials", "adapter(...)")

    /**
     * One nullable String adapter serves responseId, code and message alike.
     */
    private val stringAdapter: JsonAdapter<String?> =
        MoshiAdapters.classAdapter(moshi, String::class.java, "responseId", "adapter(...)")

    override fun fromJson(reader: JsonReader): ConnectCredentialsResponse {
        var credentials: CredentialsDto? = null
        var responseId: String? = null
        var code: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow options: 0 is data, 1 is responseId, 2 is code and 3 is message.
            when (reader.selectName(options)) {
                0 -> credentials = credentialsAdapter.fromJson(reader)

                1 -> responseId = stringAdapter.fromJson(reader)

                2 -> code = stringAdapter.fromJson(reader)

                3 -> message = stringAdapter.fromJson(reader)

                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Unlike the request adapter, this one passes responseId through the constructor because
        // the class takes it as a parameter.
        return ConnectCredentialsResponse(
            credentials = credentials,
            responseId = responseId,
            code = code,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: ConnectCredentialsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        credentialsAdapter.toJson(writer, value.credentials)
        writer.name("responseId")
        stringAdapter.toJson(writer, value.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * 48 equals the length of the label text.
     */
    override fun toString(): String =
        JsonAdapterHelper.sizedString(48, "GeneratedJsonAdapter(ConnectCredentialsResponse)")
}
