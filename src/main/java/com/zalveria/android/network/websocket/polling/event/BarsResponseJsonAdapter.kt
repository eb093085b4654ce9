/*
 * Reads and writes a BarsResponse as a JSON object with the keys responseId, n and b, each of
 * which may be absent or null without error, and skips unknown keys. indicatorSubscription has no
 * wire key, so it is neither read nor written, and every parsed response carries the constructor's
 * empty-map default.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.network.websocket.entity.dto.BarDto

internal class BarsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BarsResponse>() {
    /**
     * The index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseId", "n", "b")
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")
    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
    private val barsAdapter: JsonAdapter<List<BarDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BarDto::class.java),
        emptySet(),
        "bars",
    )

    override fun fromJson(reader: JsonReader): BarsResponse {
        var responseId: String? = null
        var count: Int? = null
        var bars: List<BarDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> responseId = responseIdAdapter.fromJson(reader)
                1 -> count = countAdapter.fromJson(reader)
                // The whole bars array is parsed by the List<BarDto> adapter; a JSON null leaves
                // bars null rather than empty.
                2 -> bars = barsAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return BarsResponse(
            responseId = responseId,
            count = count,
            bars = bars,
        )
    }

    override fun toJson(writer: JsonWriter, value: BarsResponse?) {
        // Null input throws instead of producing JSON null; wrap the adapter with nullSafe() where
        // nulls must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.name("n")
        countAdapter.toJson(writer, value.count)
        writer.name("b")
        barsAdapter.toJson(writer, value.bars)
        writer.endObject()
    }

    /**
     * 34 is the exact length of GeneratedJsonAdapter(BarsResponse).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BarsResponse").append(')')
    }
}
