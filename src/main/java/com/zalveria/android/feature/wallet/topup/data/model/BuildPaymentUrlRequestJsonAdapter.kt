/*
 * Reads and writes BuildPaymentUrlRequest as a JSON object with token, data and responseId keys,
 * using one Moshi adapter per value type. fromJson gathers each key into a local, builds the
 * object from token and data, and only then sets responseId, which is not a constructor parameter.
 * toJson writes all three keys in a fixed order.
 */
package com.zalveria.android.feature.wallet.topup.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class BuildPaymentUrlRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BuildPaymentUrlRequest>() {
    /**
     * selectName returns the index of the matched name in this list, which the when branches below
     * rely on, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "data", "responseId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "token"
    )
    private val dataAdapter: JsonAdapter<BuildPaymentUrlRequest.Data> = moshi.adapter(
        BuildPaymentUrlRequest.Data::class.java,
        emptySet(), "data"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "responseId"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BuildPaymentUrlRequest {
        var token: String? = null
        var data_: BuildPaymentUrlRequest.Data? = null
        var responseId: String? = null
        // Tracks whether responseId appeared at all, so an absent key is told apart from an
        // explicit null.
        var isSet_responseId: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for token fails at once rather than being treated as missing.
                    token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                }
                1 -> {
                    data_ = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                2 -> {
                    responseId = nullableStringAdapter.fromJson(reader)
                    isSet_responseId = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BuildPaymentUrlRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        ).let {
            // Without the key, responseId keeps whatever value the superclass gives it; with
            // "responseId": null it is set to null.
            if (isSet_responseId) {
                it.responseId = responseId
            }
            it
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BuildPaymentUrlRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        // responseId is written even when null; whether that pair appears in the output depends on
        // the writer's serializeNulls setting.
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BuildPaymentUrlRequest)"
}
