/*
 * Reads and writes WatchlistsDataResponse as a JSON object for Moshi. fromJson matches each key by
 * index, enforces non-null responseId and code, and leaves message and data null when they are
 * missing or null, then builds the response in one constructor call. toJson writes the four keys
 * in a fixed order. code is read and written through the String adapter stored as
 * responseIdAdapter.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.watchlist.data.model.WatchlistsDataDto

class WatchlistsDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WatchlistsDataResponse>() {
    /**
     * Order matters: 0 is responseId, 1 code, 2 message and 3 data in the when below.
     */
    private val options = JsonReader.Options.of(
        "responseId",
        "code",
        "message",
        "data",
    )

    private val responseIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "responseId")

    private val messageAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")

    /**
     * The nested data object is handed whole to whatever adapter Moshi resolves for
     * WatchlistsDataDto.
     */
    private val dataAdapter = moshi.adapter<WatchlistsDataDto>(WatchlistsDataDto::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): WatchlistsDataResponse {
        reader.beginObject()

        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var data: WatchlistsDataDto? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull here, and a missing key throws missingProperty
                // after the loop.
                0 -> responseId = responseIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("responseId", "responseId", reader)

                // Reuses the String adapter held for responseId, since code is also a plain
                // string.
                1 -> code = responseIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)

                // Not null-checked: a null value or a missing key both leave message null.
                2 -> message = messageAdapter.fromJson(reader)

                // The same applies to data, so an error reply without a payload still parses.
                3 -> data = dataAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"responseId":"r","code":"E","message":"m"} builds with data null, and an
        // extra key such as "x" is skipped above.
        return WatchlistsDataResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value: WatchlistsDataResponse?) {
        // A null response cannot be written directly; only a nullSafe() wrapper handles it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)

        writer.name("code")
        responseIdAdapter.toJson(writer, value.code)

        writer.name("message")
        messageAdapter.toJson(writer, value.message)

        writer.name("data")
        // When data is null, the output depends on the writer's serializeNulls setting.
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 44 = 21 for "GeneratedJsonAdapter(" + 22 for the type name + 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("WatchlistsDataResponse").append(')')
    }
}
