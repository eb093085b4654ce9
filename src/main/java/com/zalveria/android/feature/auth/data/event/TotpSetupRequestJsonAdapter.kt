/*
 * Converts TotpSetupRequest to and from JSON with a required string deviceID and an optional
 * integer totpCode. Unlike the other request adapters, this one uses the boxed Integer adapter for
 * totpCode. A JSON null or a missing totpCode therefore becomes null instead of an error. fromJson
 * skips unknown keys and checks only deviceID after the object closes.
 */
package com.zalveria.android.feature.auth.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TotpSetupRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TotpSetupRequest>() {
    /**
     * The JSON key is spelled deviceID while the Kotlin property is deviceId, and both spellings
     * must stay as written.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceID", "totpCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceID")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totpCode")

    override fun fromJson(reader: JsonReader): TotpSetupRequest {
        reader.beginObject()

        var deviceId: String? = null
        var totpCode: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceID",
                        "deviceID", reader)
                // There is no null check here, so {"totpCode":null} and a missing key both leave
                // totpCode null.
                1 ->
                    totpCode = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        val resultDeviceId = deviceId?: throw Util.missingProperty("deviceID", "deviceID", reader)
        val resultTotpCode = totpCode

        return TotpSetupRequest(resultDeviceId, resultTotpCode)
    }

    override fun toJson(writer: JsonWriter, value: TotpSetupRequest?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("deviceID")
        stringAdapter.toJson(writer, value.deviceId)

        writer.name("totpCode")
        // A null code goes to the nullable adapter, which writes JSON null. Under Moshi's default
        // of not serializing nulls, the totpCode name is dropped as well.
        nullableIntAdapter.toJson(writer, value.totpCode)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TotpSetupRequest"})"
}
