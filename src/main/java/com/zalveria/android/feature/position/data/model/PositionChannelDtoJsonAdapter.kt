/*
 * Converts PositionChannelDto to and from JSON, mapping credentialID to xid and symbol to
 * symbolId. Reading matches keys against a prebuilt options list and hands values to Moshi's UUID
 * and String adapters. It fails when credentialID is absent or null. Writing emits both keys every
 * time.
 */
package com.zalveria.android.feature.position.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.UUID

internal class PositionChannelDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PositionChannelDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "credentialID",
        "symbol",
    )

    private val xidAdapter: JsonAdapter<UUID> = moshi.adapter(
        UUID::class.java,
        emptySet(),
        "xid",
    )

    private val symbolIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "symbolId",
    )

    override fun fromJson(reader: JsonReader): PositionChannelDto {
        var xid: UUID? = null
        var symbolId: String? = null

        reader.beginObject()
        // If a key repeats, the value read last wins.
        while (reader.hasNext()) {
            // selectName returns the key's index in options: 0 for credentialID, 1 for symbol, or
            // -1 for any other key.
            when (reader.selectName(options)) {
                0 -> xid = xidAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("xid", "credentialID", reader)

                // A missing symbol simply leaves symbolId null.
                1 -> symbolId = symbolIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Without a credentialID the object cannot be built, so construction throws.
        return PositionChannelDto(
            xid = xid ?: throw Util.missingProperty("xid", "credentialID", reader),
            symbolId = symbolId,
        )
    }

    /**
     * A null value throws rather than writing JSON null, so callers need nullSafe() for nullable
     * values.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: PositionChannelDto?,
    ): Unit = (value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")).run {

        writer.beginObject()
        writer.name("credentialID")
        xidAdapter.toJson(writer, xid)
        writer.name("symbol")
        symbolIdAdapter.toJson(writer, symbolId)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("PositionChannelDto")
        append(')')
    }
}
