/*
 * Reads and writes WatchlistData as a JSON object with keys id, name, layout, tickers, sort,
 * timeframe and tag, passing each value to a Moshi adapter fetched once per instance. fromJson
 * gathers fields into locals and uses a bitmask to track which defaulted properties appeared. If
 * all of them appeared, it builds the object directly; otherwise it uses the defaults constructor,
 * found by reflection and cached. toJson writes all seven keys in the same order.
 */
package com.zalveria.android.feature.watchlist.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters
import unnamed.SortOption
import unnamed.WatchlistLayout
import unnamed.WatchlistTag
import unnamed.WatchlistTimeframe

class WatchlistDataJsonAdapter(moshi: Moshi) : JsonAdapter<WatchlistData>() {

    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * match on those indices, so the two must change together.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "layout",
        "tickers",
        "sort",
        "timeframe",
        "tag"
    )

    private val idAdapter: JsonAdapter<UUID> = MoshiAdapters.adapter(
        moshi, UUID::class.java, "id", "adapter(...)"
    )
    private val nameAdapter: JsonAdapter<String> = MoshiAdapters.adapter(
        moshi, String::class.java, "name", "adapter(...)"
    )
    private val layoutAdapter: JsonAdapter<WatchlistLayout> = MoshiAdapters.adapter(
        moshi, WatchlistLayout::class.java, "layout", "adapter(...)"
    )
    /**
     * A parameterized List type lets Moshi look up an adapter for WatchlistTickerData elements.
     */
    private val tickersAdapter: JsonAdapter<List<WatchlistTickerData>> = JsonAdapterHelper.adapter(
        moshi,
        Types.newParameterizedType(
            List::class.java,
            WatchlistTickerData::class.java
        ),
        "tickers",
        "adapter(...)"
    )
    private val sortAdapter: JsonAdapter<SortOption> = MoshiAdapters.adapter(
        moshi, SortOption::class.java, "sort", "adapter(...)"
    )
    private val timeframeAdapter: JsonAdapter<WatchlistTimeframe> = MoshiAdapters.adapter(
        moshi, WatchlistTimeframe::class.java, "timeframe", "adapter(...)"
    )
    private val tagAdapter: JsonAdapter<WatchlistTag> = MoshiAdapters.adapter(
        moshi, WatchlistTag::class.java, "tag", "adapter(...)"
    )

    /**
     * Set after the first parse that lacks a defaulted property; if two threads race, both may
     * look it up, which only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<WatchlistData>? = null

    override fun fromJson(reader: JsonReader): WatchlistData? {
        reader.beginObject()
        // Bits 2, 4, 5 and 6 are cleared as layout, sort, timeframe and tag are read, and each bit
        // still set tells the defaults constructor to use that parameter's default.
        var mask = -1
        var id: UUID? = null
        var name: String? = null
        var layout: WatchlistLayout? = null
        var tickers: List<WatchlistTickerData>? = null
        var sort: SortOption? = null
        var timeframe: WatchlistTimeframe? = null
        var tag: WatchlistTag? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit null for this key throws at once, and a repeated key overwrites the
                // earlier value.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> { layout = layoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader); mask = mask and 4.inv() }
                3 -> tickers = tickersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tickers", "tickers", reader)
                4 -> { sort = sortAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader); mask = mask and 16.inv() }
                5 -> { timeframe = timeframeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeframe", "timeframe", reader); mask = mask and 32.inv() }
                // tag alone accepts JSON null, and a null still clears its bit, so an explicit
                // null replaces the default.
                6 -> { tag = tagAdapter.fromJson(reader); mask = mask and 64.inv() }
            }
        }
        reader.endObject()
        // -117: every property with a default value (layout, sort, timeframe, tag) was present
        if (mask == -117) {
            // The casts hold because each bit is cleared right after a non-null value is assigned.
            return WatchlistData(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                layout = layout as WatchlistLayout,
                tickers = tickers ?: throw Util.missingProperty("tickers", "tickers", reader),
                sort = sort as SortOption,
                timeframe = timeframe as WatchlistTimeframe,
                tag = tag
            )
        }
        // Example: JSON without sort leaves mask at -1 minus 4, 32 and 64, which is -101, so this
        // path runs and the still-set bit 16 makes the constructor supply the default sort.
        var ctor = cachedConstructor
        if (ctor == null) {
            ctor = WatchlistData::class.java.getDeclaredConstructor(
                UUID::class.java, String::class.java,
                WatchlistLayout::class.java, List::class.java, SortOption::class.java,
                WatchlistTimeframe::class.java, WatchlistTag::class.java, java.lang.Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            cachedConstructor = ctor
        }
        // The trailing null fills the marker parameter, and any null layout, sort or timeframe
        // passed here has its bit set, so its default replaces it.
        return ctor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            layout,
            tickers ?: throw Util.missingProperty("tickers", "tickers", reader),
            sort,
            timeframe,
            tag,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WatchlistData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); idAdapter.toJson(writer, value.id)
        writer.name("name"); nameAdapter.toJson(writer, value.name)
        writer.name("layout"); layoutAdapter.toJson(writer, value.layout)
        writer.name("tickers"); tickersAdapter.toJson(writer, value.tickers)
        writer.name("sort"); sortAdapter.toJson(writer, value.sort)
        writer.name("timeframe"); timeframeAdapter.toJson(writer, value.timeframe)
        writer.name("tag"); tagAdapter.toJson(writer, value.tag)
        writer.endObject()
    }

    override fun toString(): String {
        return JsonAdapterHelper.sizedString(35, "GeneratedJsonAdapter(WatchlistData)")
    }
}
