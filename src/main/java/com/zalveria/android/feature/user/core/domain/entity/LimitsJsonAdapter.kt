/*
 * Converts Limits to and from JSON with Moshi. The constructor resolves one adapter per property
 * type, and every read and write reuses them. fromJson walks the object key by key, matches names
 * against options by index, and records each key it sees in an Int bit mask. When all fourteen
 * keys are present it calls the primary constructor. Otherwise it looks up the Kotlin
 * default-argument constructor once by reflection, caches it, and lets the mask pick the defaults.
 * toJson writes the keys in the same order as options.
 */
package com.zalveria.android.feature.user.core.domain.entity

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.Timeframe

import java.time.Duration

import java.lang.reflect.Constructor

import unnamed.FeatureFlag
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters
import unnamed.ValueUtils
import unnamed.WatchlistTimeframe

@StabilityInferred(parameters = 0)
class LimitsJsonAdapter(moshi: Moshi) : JsonAdapter<Limits>() {
    /**
     * selectName returns the position of the matched name in this list, so the when branches 0 to
     * 13 in fromJson and the bit 1 shl index each one clears depend on this exact order. Inserting
     * a name here shifts every later branch.
     */
    val options = JsonReader.Options.of("watchlists", "tickers", "shapes", "layouts", "indicators", "templates", "priceAlerts", "advancedAlerts", "credentials", "orders", "alertExpiration", "instrumentTimeframes", "watchlistTimeframes", "features")
    /**
     * One adapter for primitive int, shared by all ten count fields for both reading and writing.
     */
    val intAdapter: JsonAdapter<Int?> = MoshiAdapters.classAdapter(moshi, Int::class.javaPrimitiveType, "watchlists", "adapter(...)")
    val durationAdapter: JsonAdapter<Duration> = MoshiAdapters.classAdapter(moshi, Duration::class.java, "alertExpiration", "adapter(...)")
    /**
     * The parameterized types are built with Types so that Moshi resolves adapters for the element
     * types: Timeframe and WatchlistTimeframe here, and FeatureFlag keys with Duration values two
     * lines below.
     */
    val instrumentTimeframesAdapter: JsonAdapter<List<Timeframe>> = JsonAdapterHelper.typeAdapter(moshi, Types.newParameterizedType(List::class.java, Timeframe::class.java), "instrumentTimeframes", "adapter(...)")
    val watchlistTimeframesAdapter: JsonAdapter<List<WatchlistTimeframe>> = JsonAdapterHelper.typeAdapter(moshi, Types.newParameterizedType(List::class.java, WatchlistTimeframe::class.java), "watchlistTimeframes", "adapter(...)")
    val featuresAdapter: JsonAdapter<Map<FeatureFlag, Duration>> = JsonAdapterHelper.typeAdapter(moshi, Types.newParameterizedType(Map::class.java, FeatureFlag::class.java, Duration::class.java), "features", "adapter(...)")

    /**
     * Filled by the first read that lacks a key. Volatile makes the stored value visible across
     * threads. Two threads racing on the first lookup each get the same constructor, so the extra
     * lookup does no damage.
     */
    @Volatile
    var constructorCache: Constructor<*>? = null
    /**
     * The counts start at 0 and never become null. The object fields start null and are set only
     * from non-null values. An explicit JSON null for any known key throws the exception from
     * Util.unexpectedNull, which names the field and the reader path.
     */
    override fun fromJson(reader: JsonReader): Limits? {
        var watchlistCount: Int? = 0
        var tickerCount: Int? = 0
        var shapeCount: Int? = 0
        var layoutCount: Int? = 0
        var indicatorCount: Int? = 0
        var templateCount: Int? = 0
        var priceAlertCount: Int? = 0
        var advancedAlertCount: Int? = 0
        var credentialCount: Int? = 0
        var orderCount: Int? = 0
        // Each field read from JSON clears its bit; the rest take their default values.
        var mask = -1
        var alertExpiration: Duration? = null
        var instrumentTimeframes: List<Timeframe>? = null
        var watchlistTimeframes: List<WatchlistTimeframe>? = null
        var features: Map<FeatureFlag, Duration>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are consumed together with their values and ignored, so
                    // extra fields in the JSON do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value. Its bit is already clear, so
                    // clearing it again changes nothing.
                    watchlistCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("watchlists", "watchlists", reader)
                    // Bit 0 belongs to watchlists. Each later branch clears the bit 1 shl its
                    // index, up to 8192 for features at index 13.
                    mask = mask and 1.inv()
                }
                1 -> {
                    tickerCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tickers", "tickers", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    shapeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shapes", "shapes", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    layoutCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layouts", "layouts", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    indicatorCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indicators", "indicators", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    templateCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templates", "templates", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    priceAlertCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceAlerts", "priceAlerts", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    advancedAlertCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("advancedAlerts", "advancedAlerts", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    credentialCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credentials", "credentials", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    orderCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orders", "orders", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    alertExpiration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertExpiration", "alertExpiration", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    instrumentTimeframes = instrumentTimeframesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instrumentTimeframes", "instrumentTimeframes", reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    watchlistTimeframes = watchlistTimeframesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("watchlistTimeframes", "watchlistTimeframes", reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features", "features", reader)
                    mask = mask and 8192.inv()
                }
            }
        }

        reader.endObject()
        // -16384 is -1 with the low 14 bits cleared, meaning every key was read. For example, JSON
        // holding only tickers leaves -1 and the inverse of 2, which is -3; that fails this test
        // and takes the default path.
        return if (mask == -16384) {
            // With every bit clear, each variable was assigned a non-null value, so every !! here
            // holds.
            Limits(
                watchlists = watchlistCount!!,
                tickers = tickerCount!!,
                shapes = shapeCount!!,
                layouts = layoutCount!!,
                indicators = indicatorCount!!,
                templates = templateCount!!,
                priceAlerts = priceAlertCount!!,
                advancedAlerts = advancedAlertCount!!,
                credentials = credentialCount!!,
                orders = orderCount!!,
                alertExpiration = alertExpiration!!,
                instrumentTimeframes = instrumentTimeframes!!,
                watchlistTimeframes = watchlistTimeframes!!,
                features = features!!,
            )
        } else {
            // Synthetic constructor that fills in defaults for the fields missing from the JSON.
            val localConstructor = constructorCache ?: Limits::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Duration::class.java, java.util.List::class.java, java.util.List::class.java, java.util.Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorCache = it
            }

            // The default constructor takes the fourteen values, then the mask, then a marker.
            // Each bit still set tells it to ignore the passed value and use the declared default.
            // In the tickers-only example, bit 10 is set, so the null alertExpiration becomes
            // Duration.ZERO. The count !! calls cannot fail, because the counts start at 0.
            localConstructor.newInstance(
                watchlistCount!!,
                tickerCount!!,
                shapeCount!!,
                layoutCount!!,
                indicatorCount!!,
                templateCount!!,
                priceAlertCount!!,
                advancedAlertCount!!,
                credentialCount!!,
                orderCount!!,
                alertExpiration,
                instrumentTimeframes,
                watchlistTimeframes,
                features,
                mask,
                null,
            ) as Limits
        }
    }

    /**
     * A null value throws NullPointerException instead of writing JSON null, so callers that may
     * pass null need the nullSafe wrapper that the message names.
     */
    override fun toJson(writer: JsonWriter, Limits: Limits?) {
        if (Limits == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("watchlists")
            // Each writeIntJson call receives the name of the key that follows. The
            // alertExpiration value written below has no name call of its own, so it relies on the
            // last call in this chain having emitted that name.
            ValueUtils.writeIntJson(Limits.watchlists, intAdapter, writer, "tickers")
            ValueUtils.writeIntJson(Limits.tickers, intAdapter, writer, "shapes")
            ValueUtils.writeIntJson(Limits.shapes, intAdapter, writer, "layouts")
            ValueUtils.writeIntJson(Limits.layouts, intAdapter, writer, "indicators")
            ValueUtils.writeIntJson(Limits.indicators, intAdapter, writer, "templates")
            ValueUtils.writeIntJson(Limits.templates, intAdapter, writer, "priceAlerts")
            ValueUtils.writeIntJson(Limits.priceAlerts, intAdapter, writer, "advancedAlerts")
            ValueUtils.writeIntJson(Limits.advancedAlerts, intAdapter, writer, "credentials")
            ValueUtils.writeIntJson(Limits.credentials, intAdapter, writer, "orders")
            ValueUtils.writeIntJson(Limits.orders, intAdapter, writer, "alertExpiration")
            durationAdapter.toJson(writer, Limits.alertExpiration)
            writer.name("instrumentTimeframes")
            instrumentTimeframesAdapter.toJson(writer, Limits.instrumentTimeframes)
            writer.name("watchlistTimeframes")
            watchlistTimeframesAdapter.toJson(writer, Limits.watchlistTimeframes)
            writer.name("features")
            featuresAdapter.toJson(writer, Limits.features)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // 28 equals the length of the literal GeneratedJsonAdapter(Limits).
        return JsonAdapterHelper.sizedString(28, "GeneratedJsonAdapter(Limits)")
    }
}
