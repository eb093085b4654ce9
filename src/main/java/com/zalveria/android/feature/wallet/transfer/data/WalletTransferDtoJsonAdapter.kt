/*
 * Maps WalletTransferDto to a flat JSON object whose five keys must all be present and non-null.
 * UUID and BigDecimal values go through whatever adapters the supplied Moshi instance provides for
 * those types. fromJson reads the keys in any order and skips unknown ones. It then checks every
 * field before constructing the object. toJson writes the keys in the same order as the options
 * list.
 */
package com.zalveria.android.feature.wallet.transfer.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import java.util.UUID

class WalletTransferDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletTransferDto>() {
    /**
     * Two JSON names differ from their property names: credentialID fills xid and assetID fills
     * assetId. The index positions match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("credentialID",
            "from", "to", "assetID", "amount")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java,
            emptySet(), "xid")

    /**
     * One String adapter instance serves the from, to and assetId fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "from")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    override fun toString(): String = "GeneratedJsonAdapter(WalletTransferDto)"

    override fun fromJson(reader: JsonReader): WalletTransferDto {
        var xid: UUID? = null
        var from: String? = null
        var to: String? = null
        var assetId: String? = null
        var amount: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error helpers take the Kotlin name first and the JSON key second, so a null
                // credentialID is reported as both xid and credentialID.
                0 -> xid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xid",
                        "credentialID", reader)
                1 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from",
                        "from", reader)
                2 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to",
                        reader)
                3 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId",
                        "assetID", reader)
                4 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is read. If amount is missing,
        // the other four fields parse normally and missingProperty("amount", "amount", ...) is
        // thrown here.
        return WalletTransferDto(
            xid = xid ?: throw Util.missingProperty("xid", "credentialID", reader),
            from = from ?: throw Util.missingProperty("from", "from", reader),
            to = to ?: throw Util.missingProperty("to", "to", reader),
            assetId = assetId ?: throw Util.missingProperty("assetId", "assetID", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        )
    }

    /**
     * Writes the keys in declaration order under their JSON names, for example xid under
     * credentialID; a null value_ throws NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: WalletTransferDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("credentialID")
        uUIDAdapter.toJson(writer, value_.xid)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.name("assetID")
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
