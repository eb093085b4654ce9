/*
 * Converts RemoveCredentialsRequest to and from a JSON object with the keys token, xids and
 * responseId. fromJson reads the object once and requires token and the xids list to be present
 * and non-null. responseId is not a constructor argument, so it is set on the built request
 * afterwards, and only when the key appeared. toJson writes all three keys in order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

class RemoveCredentialsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RemoveCredentialsRequest>() {
    /**
     * The index order must match the when branches: 0 is token, 1 is xids and 2 is responseId.
     */
    val options: JsonReader.Options = JsonReader.Options.of("token", "xids", "responseId")

    val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    /**
     * Building this adapter requires that the Moshi instance can supply an adapter for UUID list
     * elements.
     */
    val xidsAdapter: JsonAdapter<List<UUID>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UUID::class.java), emptySet(), "xids")
    val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): RemoveCredentialsRequest {
        var token: String? = null
        var xids: List<UUID>? = null
        var responseId: String? = null
        // Keeps a present null apart from an absent key, so a missing responseId leaves the value
        // set at construction untouched.
        var responseIdSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                // An empty array [] is accepted and gives an empty list; only null or a missing
                // key is rejected.
                1 -> xids = xidsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("xids", "xids", reader)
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

        return RemoveCredentialsRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            xids = xids ?: throw Util.missingProperty("xids", "xids", reader)
        ).also {
            // Runs after construction because responseId is assigned as a property rather than
            // passed to the constructor.
            if (responseIdSet) it.responseId = responseId
        }
    }

    override fun toJson(writer: JsonWriter, value: RemoveCredentialsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("xids")
        xidsAdapter.toJson(writer, value.xids)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoveCredentialsRequest)"
}
