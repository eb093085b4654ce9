/*
 * Moshi adapter for WatchlistsDataRequest. fromJson requires a non-null token and treats
 * responseId as optional. It builds the request from token, then copies responseId on only if its
 * key was seen; otherwise the object keeps the value construction left. toJson writes token, then
 * responseId.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WatchlistsDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WatchlistsDataRequest>() {
    /**
     * The index from selectName maps 0 to token and 1 to responseId.
     */
    private val options = JsonReader.Options.of(
        "token",
        "responseId",
    )

    private val tokenAdapter = moshi.adapter<String>(String::class.java, emptySet(), "token")

    private val responseIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): WatchlistsDataRequest {
        reader.beginObject()

        var token: String? = null

        var responseId: String? = null
        // Set even when the value is a JSON null, so an explicit null still overwrites responseId.
        var isResponseIdPresent = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value.
                0 -> token = tokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)

                1 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    isResponseIdPresent = true
                }

                -1 -> {
                    // Unknown names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"token":"t"} builds with token "t" and leaves responseId untouched, while
        // {} throws missingProperty for token.
        return WatchlistsDataRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
        ).apply {
            if (isResponseIdPresent) {
                this.responseId = responseId
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: WatchlistsDataRequest?) {
        if (value == null) {
            // A null request cannot be written directly; only a nullSafe() wrapper handles it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)

        writer.name("responseId")
        // When responseId is null, the output depends on the writer's serializeNulls setting.
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    /**
     * 43 = 21 + 21 letters of the type name + 1 for ')'.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("WatchlistsDataRequest").append(')')
    }
}
