/*
 * Converts GetTransactionResponse to and from a JSON object with the keys code, message,
 * responseId and data. All four fields are nullable, so fromJson never throws for a null or absent
 * value, and a missing key simply leaves that field null. Unknown keys are skipped. Unlike the
 * request adapter, responseId goes through the constructor.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetTransactionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTransactionResponse>() {

    /**
     * Index order must match branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "message",
        "responseId",
        "data"
    )

    /**
     * One nullable String adapter serves code, message and responseId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * The nested list is parsed by whatever adapter the Moshi instance provides for
     * TransactionListDto.
     */
    private val dataAdapter: JsonAdapter<TransactionListDto?> =
        moshi.adapter(TransactionListDto::class.java, emptySet(), "data")

    override fun toJson(writer: JsonWriter, value: GetTransactionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("responseId")
        stringAdapter.toJson(writer, value.responseId)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetTransactionResponse {
        var code: String? = null
        var message: String? = null
        var responseId: String? = null
        var data: TransactionListDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                }

                2 -> {
                    // Passed straight to the constructor below, so no set-flag is needed here,
                    // unlike the request adapter.
                    responseId = stringAdapter.fromJson(reader)
                }

                3 -> {
                    data = dataAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unrecognised keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field whose key never appeared reaches the constructor as null.
        val result = GetTransactionResponse(
            code = code,
            message = message,
            responseId = responseId,
            data = data
        )
        return result
    }

    /**
     * Returns GeneratedJsonAdapter(GetTransactionResponse).
     */
    override fun toString(): String {
        val sb = StringBuilder(44)
        sb.append("GeneratedJsonAdapter")
        sb.append('(')
        sb.append("GetTransactionResponse")
        sb.append(')')
        return sb.toString()
    }
}
