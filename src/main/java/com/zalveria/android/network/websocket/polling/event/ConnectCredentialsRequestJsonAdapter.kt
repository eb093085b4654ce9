/*
 * Converts ConnectCredentialsRequest to and from JSON with keys "token", "data" and "responseId".
 * fromJson collects the three values in one pass and checks the two required ones after the object
 * closes. It then builds the request and sets responseId afterwards, since it is not a constructor
 * parameter. toJson writes the three names in a fixed order.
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
class ConnectCredentialsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConnectCredentialsRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token", "data", "responseId")

    private val tokenAdapter: JsonAdapter<String> =
        MoshiAdapters.classAdapter(moshi, String::class.java, "token", "adapter(...)")

    private val credentialsAdapter: JsonAdapter<ConnectCredentialsDto> =
        MoshiAdapters.classAdapter(moshi, ConnectCredentialsDto::class.java, "credentials", "adapter(...)")

    private val responseIdAdapter: JsonAdapter<String?> =
        MoshiAdapters.classAdapter(moshi, String::class.java, "responseId", "adapter(...)")

    override fun fromJson(reader: JsonReader): ConnectCredentialsRequest {
        var token: String? = null
        var credentials: ConnectCredentialsDto? = null
        var responseId: String? = null
        // Tracks whether "responseId" appeared at all, so an explicit JSON null still overwrites
        // the property while an absent key leaves whatever value the new object already holds.
        var hasResponseId = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for token throws here, at the point of reading, rather than at the
                // missing-property check after the loop.
                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("token", "token", reader)

                1 -> credentials = credentialsAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("credentials", "data", reader)

                2 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    hasResponseId = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached only when a required key never appeared; for example {"data":{}} fails here,
        // naming token.
        if (token == null) throw com.squareup.moshi.internal.Util.missingProperty("token", "token", reader)
        if (credentials == null) throw com.squareup.moshi.internal.Util.missingProperty("credentials", "data", reader)

        // also runs after construction, so responseId is assigned to the finished object only when
        // the flag was set.
        return ConnectCredentialsRequest(token = token, credentials = credentials).also {
            if (hasResponseId) it.responseId = responseId
        }
    }

    override fun toJson(writer: JsonWriter, value: ConnectCredentialsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("data")
        credentialsAdapter.toJson(writer, value.credentials)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    /**
     * 47 equals the length of the label text.
     */
    override fun toString(): String =
        JsonAdapterHelper.sizedString(47, "GeneratedJsonAdapter(ConnectCredentialsRequest)")
}
