/*
 * Reads and writes TradeChannelDto objects with Moshi, passing each value to a shared adapter that
 * is looked up once at construction. fromJson scans keys in any order, maps them by index through
 * a four-name table, and builds the DTO only after the object closes. toJson writes the same four
 * keys in table order. Only credentialID is required: an explicit null and an absent key both
 * throw, but with different errors.
 */
package com.zalveria.android.feature.trade.list.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class TradeChannelDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TradeChannelDto>() {
    /**
     * The index of each name is what selectName returns and what the when branches match, so this
     * order must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("credentialID", "exchange", "symbol", "since")
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "xid")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "exchange")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "sinceId")

    /**
     * The capacity of 37 is exactly the length of the label, so the builder never has to grow.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(TradeChannelDto)") }
    override fun fromJson(reader: JsonReader): TradeChannelDto {
        var xid: UUID? = null
        var exchange: String? = null
        var symbolId: String? = null
        var sinceId: Long? = null

        reader.beginObject()
        
        while (reader.hasNext()) {
            val selectedName: Int = reader.selectName(options)

            when (selectedName) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    xid = uuidAdapter.fromJson(reader)
                    // Example: {"credentialID":null} fails here with unexpectedNull. An empty
                    // object {} instead gets through the loop and fails at the missingProperty
                    // check below.
                    if (xid == null) {
                        throw Util.unexpectedNull("xid", "credentialID", reader)
                    }
                }

                1 -> {
                    exchange = stringAdapter.fromJson(reader)
                }

                2 -> {
                    symbolId = stringAdapter.fromJson(reader)
                }

                3 -> {
                    sinceId = longAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        
        if (xid == null) {
            throw Util.missingProperty("xid", "credentialID", reader)
        }
        return TradeChannelDto(xid, exchange, symbolId, sinceId)
    }

    override fun toJson(writer: JsonWriter, value: TradeChannelDto?) {
        // Writing null throws rather than emitting a JSON null; wrapping the adapter with nullSafe
        // is the supported way to allow null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("credentialID")
        uuidAdapter.toJson(writer, value.xid)
        writer.name("exchange")
        stringAdapter.toJson(writer, value.exchange)
        writer.name("symbol")
        stringAdapter.toJson(writer, value.symbolId)
        writer.name("since")
        longAdapter.toJson(writer, value.sinceId)
        writer.endObject()
    }
}
