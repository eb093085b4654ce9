/*
 * Maps DisconnectCredentialsRequest.Data to a JSON object with a single clientExchangeID key that
 * holds the xid UUID. Both directions hand the UUID itself to the adapter Moshi provides for UUID.
 * This code handles only the surrounding object and the rename between property and key.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class DisconnectCredentialsRequest_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DisconnectCredentialsRequest.Data>() {

    private val options = JsonReader.Options.of(
        "clientExchangeID",
    )

    /**
     * The UUID adapter is looked up from the supplied Moshi when this adapter is constructed.
     */
    private val exchangeIdAdapter =
        moshi.adapter<UUID>(UUID::class.java, emptySet(), "xid")

    override fun fromJson(reader: JsonReader): DisconnectCredentialsRequest.Data {
        reader.beginObject()

        var xid: UUID? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for clientExchangeID throws unexpectedNull, while a missing key
                // is caught later by missingProperty; both errors name the property xid and the
                // key clientExchangeID.
                0 -> xid = exchangeIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "xid",
                        "clientExchangeID",
                        reader,
                    )

                -1 -> {
                    // Any other key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return DisconnectCredentialsRequest.Data(
            xid = xid ?: throw Util.missingProperty(
                "xid",
                "clientExchangeID",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DisconnectCredentialsRequest.Data?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("clientExchangeID")
        exchangeIdAdapter.toJson(
            writer,
            value.xid,
        )

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DisconnectCredentialsRequest.Data)"
    }
}
