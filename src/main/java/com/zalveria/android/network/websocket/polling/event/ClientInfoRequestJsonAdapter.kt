/*
 * Converts ClientInfoRequest to and from a JSON object with the keys "info" and "responseId".
 * fromJson walks the object once, matches each key to an index through options and stores values
 * in locals. It builds the request only after endObject, so a missing "info" is reported once the
 * whole object has been consumed. responseId is not a constructor parameter, so it is copied onto
 * the built object afterwards, and toJson writes both keys in a fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientInfoRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ClientInfoRequest>() {

    /**
     * The order here fixes the when branches in fromJson: index 0 is "info" and 1 is "responseId".
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "info",
        "responseId",
    )

    val clientInfoAdapter: JsonAdapter<ClientInfo> =
        moshi.adapter(ClientInfo::class.java, emptySet(), "clientInfo")

    val responseIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ClientInfoRequest {
        var clientInfo: ClientInfo? = null
        var responseId: String? = null
        // Keeps an explicit "responseId": null apart from an absent key; only a present key
        // overrides the null the constructor passed up.
        var responseIdSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for "info" fails here at once; if a key repeats, the later value
                    // overwrites the earlier one.
                    clientInfo =
                        clientInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "clientInfo",
                            "info",
                            reader,
                        )
                }

                1 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdSet = true
                }
            }
        }
        reader.endObject()

        // Example: {"info":{...}} leaves responseIdSet false, so responseId keeps its constructor
        // value, while {} throws missingProperty for clientInfo.
        return ClientInfoRequest(
            clientInfo = clientInfo ?: throw Util.missingProperty("clientInfo", "info", reader),
        ).apply {
            if (responseIdSet) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ClientInfoRequest?) {
        val value = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("info")
        clientInfoAdapter.toJson(writer, value.clientInfo)

        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ClientInfoRequest").append(')')
    }
}
