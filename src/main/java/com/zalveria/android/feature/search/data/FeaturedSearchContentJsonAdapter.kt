/*
 * Parses and writes FeaturedSearchContent as a JSON object with the featuredPairs and exchanges
 * lists, each read by a list adapter built from a parameterized List type. fromJson records in a
 * bit mask which keys appeared. When both did, it calls the plain constructor; otherwise it
 * reflectively calls the constructor that takes the mask and applies the declared emptyList
 * defaults. toJson writes both lists in a fixed order.
 */
package com.zalveria.android.feature.search.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import unnamed.JsonAdapterHelper

@StabilityInferred(parameters = 0)
class FeaturedSearchContentJsonAdapter(moshi: Moshi) : JsonAdapter<FeaturedSearchContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("featuredPairs", "exchanges")
    private val featuredPairsAdapter: JsonAdapter<List<SearchablePair>> =
        JsonAdapterHelper.typeAdapterFor(moshi, Types.newParameterizedType(List::class.java, SearchablePair::class.java), "featuredPairs", "adapter(...)")
    private val exchangesAdapter: JsonAdapter<List<FeaturedExchange>> =
        JsonAdapterHelper.typeAdapterFor(moshi, Types.newParameterizedType(List::class.java, FeaturedExchange::class.java), "exchanges", "adapter(...)")

    /**
     * Holds the reflective constructor after its first lookup. It is volatile so other threads see
     * it, and a racing duplicate lookup finds the same constructor.
     */
    @Volatile
    private var constructorCache: Constructor<FeaturedSearchContent>? = null

    override fun fromJson(reader: JsonReader): FeaturedSearchContent {
        // All bits set means every parameter still uses its default. Reading a key clears its bit:
        // bit 0 for featuredPairs, bit 1 for exchanges.
        var mask = -1

        var featuredPairs: List<SearchablePair>? = null

        var exchanges: List<FeaturedExchange>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A list that is present but null throws rather than falling back to the empty
                    // default.
                    featuredPairs = featuredPairsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featuredPairs", "featuredPairs", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    exchanges = exchangesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchanges", "exchanges", reader)
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()

        // -1 with bits 0 and 1 cleared is -4, so this branch runs only when both lists were read.
        if (mask == -4) {
            return FeaturedSearchContent(
                featuredPairs = featuredPairs!!,
                exchanges = exchanges!!
            )
        } else {
            val ctor_m = constructorCache
                ?: FeaturedSearchContent::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }
            // Set bits tell the constructor which parameters to default. If only exchanges was
            // read, the mask is -3, so featuredPairs becomes emptyList() and the null passed for
            // it is ignored.
            return ctor_m.newInstance(
                featuredPairs, exchanges, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeaturedSearchContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("featuredPairs")
        featuredPairsAdapter.toJson(writer, value_.featuredPairs)
        writer.name("exchanges")
        exchangesAdapter.toJson(writer, value_.exchanges)
        writer.endObject()
    }

    override fun toString(): String = JsonAdapterHelper.buildString(43, "GeneratedJsonAdapter(FeaturedSearchContent)")
}
