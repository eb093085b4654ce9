/*
 * Converts TotpConfirmRequest to and from a JSON object with a string setupToken and an integer
 * totpCode, using Moshi's String and Int adapters. fromJson gathers each known key into a local
 * and skips unknown keys, then builds the request only after the object closes; toJson writes both
 * keys in a fixed order.
 */
package com.zalveria.android.feature.auth.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TotpConfirmRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TotpConfirmRequest>() {

    /**
     * The position of each name here is the case label in fromJson: 0 is setupToken and 1 is
     * totpCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("setupToken", "totpCode")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "setupToken")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "totpCode")

    override fun fromJson(reader: JsonReader): TotpConfirmRequest {
        reader.beginObject()

        var setupToken: String? = null
        var totpCode: Int? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"totpCode":1,"totpCode":2} yields
            // 2.
            when (reader.selectName(options)) {
                0 -> {
                    setupToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("setupToken",
                        "setupToken", reader)
                }
                1 ->
                    totpCode = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totpCode", "totpCode", reader
                        )
                -1 -> {
                    // On -1 the unmatched name has not been consumed yet, so it must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run after endObject, so a missing key fails only once the whole object is
        // read; an explicit null has already failed inside the loop.
        val resultSetupToken = setupToken ?: throw Util.missingProperty("setupToken", "setupToken", reader)
        val resultTotpCode = totpCode ?: throw Util.missingProperty("totpCode", "totpCode", reader)
        return TotpConfirmRequest(resultSetupToken, resultTotpCode)
    }

    override fun toJson(writer: JsonWriter, value: TotpConfirmRequest?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("setupToken")
        stringAdapter.toJson(writer, value.setupToken)

        writer.name("totpCode")
        intAdapter.toJson(writer, value.totpCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TotpConfirmRequest"})"
}
