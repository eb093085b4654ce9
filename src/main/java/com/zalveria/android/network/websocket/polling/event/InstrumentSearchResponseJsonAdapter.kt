/*
 * Moshi adapter for InstrumentSearchResponse. fromJson reads the six short keys in any order into
 * locals, skips any others, and builds the response without checking for required fields. As a
 * result, an empty object {} yields a response with every field null. toJson writes all six keys
 * in a fixed order, nulls included.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.feature.instrument.data.InstrumentDto

@StabilityInferred(parameters = 0)
class InstrumentSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentSearchResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("responseId", "frst", "tot", "sz", "cur", "is")

    private val normalAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "responseId")

    /**
     * One boxed Int adapter serves first, total and size alike, which are read from frst, tot and
     * sz.
     */
    private val staticAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "first")

    /**
     * Map<String, String> needs a parameterized type, because a plain Map class would lose the key
     * and value types.
     */
    private val mutableAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ), emptySet(), "currencies"
    )
    /**
     * The element type InstrumentDto is passed so that each list entry is read by the adapter
     * Moshi has for that class.
     */
    private val listOfNullablesAdapter: JsonAdapter<List<InstrumentDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, InstrumentDto::class.java),
        emptySet(),
        "instruments"
    )

    override fun toString(): String = "GeneratedJsonAdapter(InstrumentSearchResponse)"

    override fun fromJson(reader: JsonReader): InstrumentSearchResponse {
        var responseId: String? = null
        var first: Int? = null
        var total: Int? = null
        var size: Int? = null
        var currencies: Map<String, String>? = null
        var instruments: List<InstrumentDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the key order in options, from 0 for responseId through 5 for
            // is.
            when (reader.selectName(options)) {
                0 -> responseId = normalAdapter.fromJson(reader)
                1 -> first = staticAdapter.fromJson(reader)
                2 -> total = staticAdapter.fromJson(reader)
                3 -> size = staticAdapter.fromJson(reader)
                4 -> currencies = mutableAdapter.fromJson(reader)
                5 -> instruments = listOfNullablesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InstrumentSearchResponse(responseId, first, total, size, currencies, instruments)
    }

    override fun toJson(
        writer: JsonWriter,
        value: InstrumentSearchResponse?,
    ) {
        // A null value throws here, so callers wanting null output must wrap the adapter with
        // nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("responseId")
        normalAdapter.toJson(writer, value.responseId)
        writer.name("frst")
        staticAdapter.toJson(writer, value.first)
        writer.name("tot")
        staticAdapter.toJson(writer, value.total)
        writer.name("sz")
        staticAdapter.toJson(writer, value.size)
        writer.name("cur")
        mutableAdapter.toJson(writer, value.currencies)
        writer.name("is")
        listOfNullablesAdapter.toJson(writer, value.instruments)
        writer.endObject()
    }
}
