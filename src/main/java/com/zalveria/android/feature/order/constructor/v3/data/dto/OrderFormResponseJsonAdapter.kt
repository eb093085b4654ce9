/*
 * Converts OrderFormResponse to and from a JSON object with the keys data, responseId, code and
 * message. Every key is optional and may be null: fromJson leaves absent keys null, skips unknown
 * keys and never throws for a missing field. toJson always writes all four keys in the same order.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderFormResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderFormResponse>() {

    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "data",
        "responseId",
        "code",
        "message"
    )

    private val dataAdapter: JsonAdapter<OrderFormPayloadResponseDto?> = moshi.adapter(
        OrderFormPayloadResponseDto::class.java,
        emptySet(),
        "data"
    )

    /**
     * One String adapter serves responseId, code and message; the "responseId" argument only names
     * the field in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "responseId"
    )

    override fun fromJson(reader: JsonReader): OrderFormResponse {
        reader.beginObject()
        var data: OrderFormPayloadResponseDto? = null
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: a later occurrence overwrites the value read
            // earlier.
            when (reader.selectName(nameOptions)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                }
                1 -> {
                    responseId = stringAdapter.fromJson(reader)
                }
                2 -> {
                    code = stringAdapter.fromJson(reader)
                }
                3 -> {
                    message = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The nullable values pass straight through, so an empty object {} yields all four
        // properties null.
        return OrderFormResponse(
            data = data, responseId = responseId, code = code,
            message = message
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderFormResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * Capacity 39 matches the output length: 21 for the prefix, 17 for the class name and 1 for
     * the bracket.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OrderFormResponse").append(')')
    }
}
