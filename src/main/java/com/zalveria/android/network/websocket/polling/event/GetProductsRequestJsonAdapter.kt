/*
 * Moshi adapter for GetProductsRequest that reads and writes a JSON object holding only
 * responseId, skipping any other key.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetProductsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetProductsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseId")
    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun toString(): String = "GeneratedJsonAdapter(GetProductsRequest)"

    override fun fromJson(reader: JsonReader): GetProductsRequest {
        var responseId: String? = null
        // Tracks whether the key appeared at all, so an explicit JSON null can be told apart from
        // an absent key.
        var responseIdSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The object is built with its no-argument constructor, and responseId is assigned
        // afterward. When the key is absent, whatever value the constructor left stays in place,
        // while a JSON null overwrites it with null.
        val result = GetProductsRequest()
        if (responseIdSet) result.responseId = responseId
        return result
    }

    override fun toJson(writer: JsonWriter, value_: GetProductsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }
}
