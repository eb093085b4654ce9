/*
 * Reads and writes BuildPaymentUrlRequest.Data as a JSON object whose credentialID key maps to the
 * xid property and whose redirectUrl key maps to redirectUrl. Both fields are required: fromJson
 * throws on a null value or a missing key, and toJson always writes both.
 */
package com.zalveria.android.feature.wallet.topup.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.UUID

class BuildPaymentUrlRequest_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BuildPaymentUrlRequest.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("credentialID", "redirectUrl")
    /**
     * The UUID adapter is whatever the given Moshi instance resolves for UUID; the "xid" name only
     * labels errors.
     */
    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(
        UUID::class.java,
        emptySet(), "xid"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "redirectUrl"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BuildPaymentUrlRequest.Data {
        var xid: UUID? = null
        var redirectUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Errors name both the Kotlin property xid and the JSON key credentialID, so a
                    // failure can be traced from either side.
                    xid = uUIDAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("xid", "credentialID", reader)
                }
                1 -> {
                    redirectUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("redirectUrl", "redirectUrl", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"redirectUrl":"r"} with no credentialID gets through the loop but throws
        // missingProperty here.
        return BuildPaymentUrlRequest.Data(
            xid = xid ?: throw Util.missingProperty("xid", "credentialID", reader),
            redirectUrl = redirectUrl ?: throw Util.missingProperty("redirectUrl", "redirectUrl", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BuildPaymentUrlRequest.Data?) {
        if (value_ == null) {
            // A null Data is rejected; callers must wrap the adapter with nullSafe to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("credentialID")
        uUIDAdapter.toJson(writer, value_.xid)
        writer.name("redirectUrl")
        stringAdapter.toJson(writer, value_.redirectUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BuildPaymentUrlRequest.Data)"
}
