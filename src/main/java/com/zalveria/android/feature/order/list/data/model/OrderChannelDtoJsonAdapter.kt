/*
 * Reads and writes OrderChannelDto as a JSON object keyed "credentialID", "exchange" and "symbol".
 * Only the UUID under "credentialID" is mandatory: fromJson fails if it is JSON null or missing.
 * Either string may be absent and then stays null. The UUID adapter is looked up from the given
 * Moshi when this adapter is constructed, so that Moshi must be able to supply one.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class OrderChannelDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderChannelDto>() {

    private val nameOptions: JsonReader.Options =
        JsonReader.Options.of("credentialID", "exchange", "symbol")

    private val xidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "xid")
    /**
     * Reads and writes both the exchange and the symbol strings.
     */
    private val exchangeIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "exchangeId")

    override fun fromJson(reader: JsonReader): OrderChannelDto =
        reader.run {
            var xid: UUID? = null
            var exchangeId: String? = null
            var symbolId: String? = null

            beginObject()
            while (hasNext()) {
                // Keys may come in any order; a repeated key overwrites the earlier value, and any
                // name outside nameOptions yields -1 and is skipped with its value.
                when (selectName(nameOptions)) {
                    0 -> {
                        xid = xidAdapter.fromJson(this)
                        // A credentialID that is present but JSON null is rejected here through
                        // Util.unexpectedNull, which names both the property xid and the key
                        // credentialID.
                        if (xid == null) {
                            throw Util.unexpectedNull("xid", "credentialID", this)
                        }
                    }
                    1 -> exchangeId = exchangeIdAdapter.fromJson(this)
                    2 -> symbolId = exchangeIdAdapter.fromJson(this)
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // The elvis throw covers the other failure, a credentialID key that never appeared,
            // through Util.missingProperty.
            OrderChannelDto(
                xid = xid ?: throw Util.missingProperty("xid", "credentialID", this),
                exchangeId = exchangeId,
                symbolId = symbolId,
            )
        }

    override fun toJson(writer: JsonWriter, value: OrderChannelDto?) {
        // A null OrderChannelDto is refused outright; nullable callers wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()

            name("credentialID")
            xidAdapter.toJson(this, value.xid)

            name("exchange")
            exchangeIdAdapter.toJson(this, value.exchangeId)

            name("symbol")
            exchangeIdAdapter.toJson(this, value.symbolId)

            endObject()
        }
    }

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("OrderChannelDto").append(')')
        }
}
