/*
 * Reads and writes the exchange identity object with keys ex, api and uid, using a single nullable
 * string adapter for all three values. fromJson collects values as their keys arrive and builds
 * the DTO after the object ends. toJson always writes the three keys in that order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [ClientExchangeId] that reads and writes the compact
 * JSON keys used by the WebSocket protocol.
 *
 * | JSON key | DTO field   |
 * |----------|-------------|
 * | `ex`     | [ClientExchangeId.exchange] |
 * | `api`    | [ClientExchangeId.apiKey]   |
 * | `uid`    | [ClientExchangeId.userId]   |
 */
class ClientExchangeIdJsonAdapter(moshi: Moshi) : JsonAdapter<ClientExchangeId>() {

    /**
     * The index of each name here is its branch number in fromJson.
     */
    private val options = JsonReader.Options.of("ex", "api", "uid")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "exchange")

    override fun fromJson(reader: JsonReader): ClientExchangeId? {
        var exchange: String? = null
        var apiKey: String? = null
        var userId: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A missing key stays null, and a repeated key is overwritten by its later value. Any
            // other key is skipped along with its value, so extra fields in the object are
            // ignored.
            when (reader.selectName(options)) {
                0 -> exchange = nullableStringAdapter.fromJson(reader)
                1 -> apiKey = nullableStringAdapter.fromJson(reader)
                2 -> userId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ClientExchangeId(
            exchange = exchange,
            apiKey = apiKey,
            userId = userId
        )
    }

    override fun toJson(writer: JsonWriter, value: ClientExchangeId?) {
        // Only a non-null DTO can be written; a nullSafe wrapper is what turns a null DTO into
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ex")
        nullableStringAdapter.toJson(writer, value.exchange)
        writer.name("api")
        nullableStringAdapter.toJson(writer, value.apiKey)
        writer.name("uid")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClientExchangeId)"
}
