/*
 * Reads and writes ExchangesRequest, whose only JSON field is responseId, building the object
 * first and setting that property on it afterwards.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ExchangesRequestJsonAdapter(moshi: Moshi): JsonAdapter<ExchangesRequest>() {

    private val options = JsonReader.Options.of(
        "responseId"
    )

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "responseId")

    override fun toString(): String = "GeneratedJsonAdapter(ExchangesRequest)"

    override fun fromJson(reader: JsonReader): ExchangesRequest {
        var responseId: String? = null
        // The flag separates a missing key from an explicit null: {} leaves it false, while
        // {"responseId":null} sets it to true with a null value.
        var responseIdSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    responseId = stringAdapter.fromJson(reader)
                    responseIdSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The object is built only after the whole JSON object has been read, because responseId
        // is assigned on the built instance rather than passed to the constructor.
        val exchangesRequest = ExchangesRequest()
        // Only a key that was present overrides responseId, so with {} the value set by
        // ExchangesRequest() is left as it is.
        if (responseIdSet) {
            exchangesRequest.responseId = responseId
        }

        return exchangesRequest
    }

    override fun toJson(writer: JsonWriter, value: ExchangesRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value.responseId)

        writer.endObject()
    }
}
