/*
 * Reads and writes GetPortfolioResponse as a JSON object with responseId, code, message and data.
 * The three text fields share one nullable String adapter, and data goes through a PortfolioDto
 * adapter. fromJson collects the fields in any key order and builds the data class once the object
 * closes, and toJson writes the four keys in a fixed order.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetPortfolioResponseJsonAdapter(
    moshi: Moshi
): JsonAdapter<GetPortfolioResponse>() {
    /**
     * selectName returns indices in this order, 0 for responseId up to 3 for data, so this list
     * must stay in step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "responseId",
        "code",
        "message",
        "data",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "responseId")

    private val dataAdapter: JsonAdapter<PortfolioDto?> = moshi.adapter<PortfolioDto?>(
        PortfolioDto::class.java, emptySet(), "data")
    override fun fromJson(reader: JsonReader): GetPortfolioResponse {
        var responseId: String? = null
        var code: String? = null
        var message: String? = null
        var data: PortfolioDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> responseId = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                3 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1, and skipName and skipValue drop them along with any
                    // nested content, so {"responseId":"r1","extra":[1]} yields null for code,
                    // message and data.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetPortfolioResponse(
            responseId = responseId,
            code = code,
            message = message,
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetPortfolioResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value_.responseId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"GetPortfolioResponse"})"
}
