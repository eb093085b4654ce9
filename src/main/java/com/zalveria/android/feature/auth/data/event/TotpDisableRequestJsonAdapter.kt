/*
 * Maps TotpDisableRequest to a JSON object that holds only an integer totpCode, which Moshi's Int
 * adapter parses and writes. Reading skips unknown keys and requires totpCode to be present and
 * non-null. Writing emits just that key.
 */
package com.zalveria.android.feature.auth.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TotpDisableRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TotpDisableRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totpCode")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totpCode")

    override fun fromJson(reader: JsonReader): TotpDisableRequest {
        reader.beginObject()

        var totpCode: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Moshi's Int adapter reads through nextInt, so a fractional or out-of-range
                // number fails here instead of being truncated.
                0 ->
                    totpCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totpCode", "totpCode", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If totpCode is still null here, the key was absent, because an explicit null already
        // threw inside the loop.
        val resultTotpCode = totpCode ?: throw Util.missingProperty("totpCode", "totpCode", reader)

        return TotpDisableRequest(resultTotpCode)
    }

    override fun toJson(writer: JsonWriter, value: TotpDisableRequest?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("totpCode")
        intAdapter.toJson(writer, value.totpCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TotpDisableRequest"})"
}
