/*
 * Reads and writes the JSON object for an ExchangesResponse with Moshi. The wire key "exs" maps to
 * the exchanges list, and "responseId" maps to the response id. Both fields are optional when
 * reading: a missing key or a JSON null leaves the value null, and unknown keys are skipped.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.network.websocket.entity.dto.ExchangeDto

internal class ExchangesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangesResponse>() {
    /**
     * Index order here must match the when branches in fromJson, so 0 is responseId and 1 is exs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "exs")
    private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "responseId")
    private val exchangesAdapter: JsonAdapter<List<ExchangeDto>?> = moshi.adapter<List<ExchangeDto>?>(
        Types.newParameterizedType(List::class.java, ExchangeDto::class.java),
        emptySet(),
        "exchanges",
    )

    override fun toString(): String = "GeneratedJsonAdapter(ExchangesResponse)"

    override fun fromJson(reader: JsonReader): ExchangesResponse {
        var responseId: String? = null
        var exchanges: List<ExchangeDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> responseId = responseIdAdapter.fromJson(reader)
                1 -> exchanges = exchangesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ExchangesResponse(responseId = responseId, exchanges = exchanges)
    }

    override fun toJson(writer: JsonWriter, value_: ExchangesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.name("exs")
        exchangesAdapter.toJson(writer, value_.exchanges)
        writer.endObject()
    }
}
