/*
 * Converts WatchlistDataDto to and from JSON with Moshi, mapping seven short wire keys to
 * properties. Each property has its own nested adapter taken from the Moshi instance when this
 * adapter is built, so an adapter for UUID and each enum type must be resolvable then. fromJson
 * reads one object into local variables and builds the DTO at the end, and toJson writes all seven
 * keys in a fixed order.
 */
package com.zalveria.android.feature.watchlist.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.UUID
import unnamed.SortOption
import unnamed.WatchlistTimeframe
import unnamed.WatchlistLayout
import unnamed.WatchlistTag

class WatchlistDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WatchlistDataDto>() {
    /**
     * The order of these names sets the indices 0 to 6 used in fromJson. Reordering them without
     * changing the when branches would put values into the wrong fields.
     */
    private val nameOptions =
        JsonReader.Options.of("id", "n", "wl", "ws", "tf", "ts", "tag")

    private val idAdapter: JsonAdapter<UUID?> =
        moshi.adapter(UUID::class.java, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val layoutAdapter: JsonAdapter<WatchlistLayout?> =
        moshi.adapter(WatchlistLayout::class.java, emptySet(), "layout")

    private val sortAdapter: JsonAdapter<SortOption?> =
        moshi.adapter(SortOption::class.java, emptySet(), "sort")

    private val timeframeAdapter: JsonAdapter<WatchlistTimeframe?> =
        moshi.adapter(WatchlistTimeframe::class.java, emptySet(), "timeframe")

    private val tickersAdapter: JsonAdapter<List<WatchlistTickerDataDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, WatchlistTickerDataDto::class.java),
            emptySet(),
            "tickers",
        )

    private val tagAdapter: JsonAdapter<WatchlistTag?> =
        moshi.adapter(WatchlistTag::class.java, emptySet(), "tag")

    /**
     * The reader must be at the start of an object, since beginObject fails on anything else. An
     * empty object still yields a DTO with every field null, and a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): WatchlistDataDto {
        var id: UUID? = null
        var name: String? = null
        var layout: WatchlistLayout? = null
        var sort: SortOption? = null
        var timeframe: WatchlistTimeframe? = null
        var tickers: List<WatchlistTickerDataDto>? = null
        var tag: WatchlistTag? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching option, or -1 for a name not in the
            // table.
            when (reader.selectName(nameOptions)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                2 -> layout = layoutAdapter.fromJson(reader)
                3 -> sort = sortAdapter.fromJson(reader)
                4 -> timeframe = timeframeAdapter.fromJson(reader)
                5 -> tickers = tickersAdapter.fromJson(reader)
                6 -> tag = tagAdapter.fromJson(reader)

                -1 -> {
                    // The unknown name is dropped, and skipValue discards its whole value,
                    // including nested objects or arrays, so extra keys are ignored unless the
                    // reader is set to fail on unknown names.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WatchlistDataDto(
            id = id,
            name = name,
            layout = layout,
            sort = sort,
            timeframe = timeframe,
            tickers = tickers,
            tag = tag
        )
    }

    override fun toJson(writer: JsonWriter, value: WatchlistDataDto?) {
        // Callers that may pass null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("n")
        nameAdapter.toJson(writer, value.name)
        writer.name("wl")
        layoutAdapter.toJson(writer, value.layout)
        writer.name("ws")
        sortAdapter.toJson(writer, value.sort)
        writer.name("tf")
        timeframeAdapter.toJson(writer, value.timeframe)
        writer.name("ts")
        tickersAdapter.toJson(writer, value.tickers)
        writer.name("tag")
        tagAdapter.toJson(writer, value.tag)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WatchlistDataDto)"
}
