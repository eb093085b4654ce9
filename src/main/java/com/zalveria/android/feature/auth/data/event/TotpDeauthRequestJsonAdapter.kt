/*
 * Reads and writes TotpDeauthRequest as a JSON object with one required string key, totpToken.
 * fromJson scans every key, keeps totpToken, and skips any other name and value. It fails if the
 * token is null or absent. toJson rejects a null request and writes the single key.
 */
package com.zalveria.android.feature.auth.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TotpDeauthRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TotpDeauthRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totpToken")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "totpToken")

    override fun fromJson(reader: JsonReader): TotpDeauthRequest {
        reader.beginObject()

        var totpToken: String? = null

        while (reader.hasNext()) {
            // selectName returns 0 for totpToken and -1 for any other name. A repeated totpToken
            // keeps the last value.
            when (reader.selectName(options)) {
                0 ->
                    totpToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totpToken", "totpToken", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        val resultTotpToken = totpToken ?: throw Util.missingProperty("totpToken", "totpToken", reader)

        return TotpDeauthRequest(resultTotpToken)
    }

    override fun toJson(writer: JsonWriter, value: TotpDeauthRequest?) {
        // Null requests are rejected here instead of being written as JSON null. Callers that need
        // nulls wrap this adapter with nullSafe().
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("totpToken")
        stringAdapter.toJson(writer, value.totpToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TotpDeauthRequest"})"
}
