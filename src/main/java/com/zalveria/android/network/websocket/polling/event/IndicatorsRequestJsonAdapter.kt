/*
 * Reads and writes IndicatorsRequest as a JSON object holding only responseId. The request is
 * built with its no-argument constructor. responseId is then assigned only if the key appeared,
 * and writing outputs that single key.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IndicatorsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IndicatorsRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("responseId")

    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "responseId",
    )

    override fun fromJson(reader: JsonReader): IndicatorsRequest {
        var responseId: String? = null
        // Tracks presence separately from value, so an absent key keeps whatever responseId the
        // constructor left, while "responseId":null explicitly sets null.
        var responseIdHasValue = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    responseIdHasValue = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var result = IndicatorsRequest()
        if (responseIdHasValue) {
            result.responseId = responseId
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value_: IndicatorsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IndicatorsRequest)"
}
