/*
 * Converts SetWatchlistsDataRequest to and from JSON with the keys token, data and responseId.
 * token and data go through the constructor. responseId is a property of the supertype, so it is
 * assigned after construction, and only when the input contained it. toJson always writes all
 * three keys in the same order, including responseId.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.watchlist.data.model.WatchlistsDataDto

class SetWatchlistsDataRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SetWatchlistsDataRequest>() {

    /**
     * The capacity of 46 is 21 characters of prefix, 24 of type name and one parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("SetWatchlistsDataRequest")
        append(')')
    }
    /**
     * Index 0 is token, 1 is data and 2 is responseId; unknown keys yield -1 and are skipped along
     * with their values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "data", "responseId")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")

    private val dataAdapter: JsonAdapter<WatchlistsDataDto?> = moshi.adapter(WatchlistsDataDto::class.java,
        emptySet(), "data")

    /**
     * Nullable, because the responseId property accepts null.
     */
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "responseId")

    override fun fromJson(reader: JsonReader): SetWatchlistsDataRequest {
        var token: String? = null
        var data: WatchlistsDataDto? = null
        var responseId: String? = null
        // This flag separates an absent responseId from an explicit null. With {"token":"a"} it
        // stays false and the object keeps the responseId its constructor set. With
        // "responseId":null it becomes true and null is assigned.
        var responseId_wasPresent: Boolean = false
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A null token throws immediately, while a missing token throws only once the
                // whole object has been read.
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
                // data may be null or missing; both cases give a null DTO.
                1 -> data = dataAdapter.fromJson(reader)
                2 -> { responseId = responseIdAdapter.fromJson(reader); responseId_wasPresent = true }
            }
        }
        reader.endObject()
        val result = SetWatchlistsDataRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            data = data)
        // The assignment has to come after construction because responseId is not a constructor
        // parameter.
        if (responseId_wasPresent) {
            result.responseId = responseId
        }
        return result
    }

    /**
     * A null value throws rather than writing JSON null, so a nullable field needs a nullSafe()
     * wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value: SetWatchlistsDataRequest?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }
}
