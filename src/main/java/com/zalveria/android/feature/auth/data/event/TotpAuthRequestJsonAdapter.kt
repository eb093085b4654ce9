/*
 * Moshi adapter for TotpAuthRequest, mapping deviceID to deviceId and totpCode to an Int. Both
 * fields are required. fromJson holds them in nullable locals while scanning and builds the
 * request only after the object ends, throwing if either key was null or absent.
 */
package com.zalveria.android.feature.auth.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TotpAuthRequestJsonAdapter public constructor(
    moshi: Moshi,
) : JsonAdapter<TotpAuthRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceID", "totpCode")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "deviceID")

    /**
     * Adapter for the primitive int type, used for totpCode when reading and when writing.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "totpCode")

    override fun toString(): String = "GeneratedJsonAdapter(TotpAuthRequest)"

    override fun fromJson(reader: JsonReader): TotpAuthRequest {
        var deviceId: String? = null
        var totpCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for deviceID fails at once through Util.unexpectedNull, which
                // names the JSON key.
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceID",
                        "deviceID", reader)
                1 -> totpCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totpCode",
                        "totpCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here; for example, {"deviceID":"a"} throws missingProperty for
        // totpCode.
        return TotpAuthRequest(
            deviceId ?: throw Util.missingProperty("deviceID", "deviceID", reader),
            totpCode ?: throw Util.missingProperty("totpCode", "totpCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TotpAuthRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deviceID")
        // Both keys are written for every non-null request, deviceID first, then totpCode.
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("totpCode")
        intAdapter.toJson(writer, value.totpCode)
        writer.endObject()
    }
}
