/*
 * Converts EthSignatureDto to and from a JSON object with the keys r, s and v, requiring all three
 * and rejecting nulls.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EthSignatureDtoJsonAdapter(moshi: Moshi): JsonAdapter<EthSignatureDto>() {

    private val options = JsonReader.Options.of(
        "r",
        "s",
        "v"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "r")

    /**
     * v is read through Moshi's Int adapter, so a value that is not a whole number, such as 27.5,
     * fails inside that adapter before any null check here.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "v")

    override fun toString(): String = "GeneratedJsonAdapter(EthSignatureDto)"

    override fun fromJson(reader: JsonReader): EthSignatureDto {
        // The locals start as null so that the end of fromJson can tell an absent key from one
        // that was read; a repeated key overwrites the earlier value.
        var signatureR: String? = null
        var signatureS: String? = null
        var signatureV: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> signatureR = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("r", "r", reader)
                1 -> signatureS = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s", "s", reader)
                // A JSON null on any of the three keys throws unexpectedNull at once, so
                // {"r":"a","s":null} stops at s.
                2 -> signatureV = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("v", "v", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Missing keys are reported in the order r, s, v after endObject, so {"s":"b","v":1}
        // throws missingProperty for r.
        return EthSignatureDto(
            r = signatureR ?: throw Util.missingProperty("r", "r", reader),
            s = signatureS ?: throw Util.missingProperty("s", "s", reader),
            v = signatureV ?: throw Util.missingProperty("v", "v", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EthSignatureDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("r")
        stringAdapter.toJson(writer, value.r)

        writer.name("s")
        stringAdapter.toJson(writer, value.s)

        writer.name("v")
        intAdapter.toJson(writer, value.v)

        writer.endObject()
    }
}
