/*
 * Reads and writes BuildPaymentUrlResponse, treating all four keys as optional strings. fromJson
 * fills locals from matching keys and skips any others; toJson writes the four keys in a fixed
 * order.
 */
package com.zalveria.android.feature.wallet.topup.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class BuildPaymentUrlResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BuildPaymentUrlResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message", "paymentUrl")
    /**
     * One nullable String adapter serves all four fields because they share a type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(), "responseId"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BuildPaymentUrlResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var paymentUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and an absent key both leave the field null; nothing here throws for
                // missing data.
                0 -> responseId = nullableStringAdapter.fromJson(reader)
                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> paymentUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"code":"E1","extra":true} yields code E1 with the extra key skipped, and
        // null responseId, message and paymentUrl.
        return BuildPaymentUrlResponse(
            responseId = responseId,
            code = code,
            message = message,
            paymentUrl = paymentUrl
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BuildPaymentUrlResponse?) {
        if (value_ == null) {
            // Only the value itself must be non-null; null fields inside it are written through
            // nullableStringAdapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out in declaration order regardless of the order they were read in.
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("paymentUrl")
        nullableStringAdapter.toJson(writer, value_.paymentUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BuildPaymentUrlResponse)"
}
