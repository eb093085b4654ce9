/*
 * Converts AdvertConfig to and from JSON, with shared adapters for the Boolean and Long fields and
 * dedicated ones for the provider list and the rewardedFeatures map. fromJson reads keys in any
 * order, rejects explicit nulls for every field, and clears one mask bit per field seen. When all
 * eight appeared it calls the primary constructor; otherwise it calls the cached default-argument
 * constructor, so missing fields take the defaults declared in AdvertConfig. toJson writes all
 * eight fields in a fixed order.
 */
package com.zalveria.android.feature.advert.data.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Duration
import unnamed.AdProvider
import unnamed.FeatureFlag

@Suppress("unused", "UnusedBoxWithConstructorParameter")
@StabilityInferred(parameters = 0)
public class AdvertConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdvertConfig>() {
    /**
     * Index order here must match the case numbers in fromJson and the mask bit each case clears:
     * index n clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("providers", "watchlist",
            "chart", "freeDays", "interstitial", "interstitialDelayMinutes",
            "interstitialPeriodMinutes", "rewardedFeatures")

    private val providersAdapter: JsonAdapter<List<AdProvider>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AdProvider::class.java),
            emptySet(), "providers")

    /**
     * Reused for watchlist, chart and interstitial; its fromJson can still return null for a JSON
     * null, which each case turns into unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "watchlist")

    /**
     * Reused for freeDays, interstitialDelayMinutes and interstitialPeriodMinutes.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "freeDays")

    private val rewardedFeaturesAdapter: JsonAdapter<Map<FeatureFlag, Duration>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, FeatureFlag::class.java,
            Duration::class.java), emptySet(), "rewardedFeatures")

    /**
     * Looked up on the first decode with a missing field and reused afterwards; racing first calls
     * may each look it up, with the same result.
     */
    @Volatile
    private var constructorCache: Constructor<AdvertConfig>? = null

    override fun fromJson(reader: JsonReader): AdvertConfig {
        var providers: List<AdProvider>? = null
        // These initial values only fill slots for absent fields: the mask bit left set makes the
        // constructor substitute the declared default, so interstitialDelayMinutes becomes 1
        // rather than this 0.
        var watchlist: Boolean? = false
        var chart: Boolean? = false
        var freeDays: Long? = 0L
        var interstitial: Boolean? = false
        var interstitialDelayMinutes: Long? = 0L
        var interstitialPeriodMinutes: Long? = 0L
        var rewardedFeatures: Map<FeatureFlag, Duration>? = null
        // Bit n, for options index n, is cleared when that field is read; the eight low bits track
        // all eight fields.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike an absent key, an explicit null here is an error.
                    providers = providersAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("providers", "providers", reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    watchlist = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("watchlist", "watchlist", reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    chart = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("chart", "chart", reader)
                    mask = mask and 0x0000_0004.inv()
                }
                3 -> {
                    freeDays = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("freeDays", "freeDays", reader)
                    mask = mask and 0x0000_0008.inv()
                }
                4 -> {
                    interstitial = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("interstitial", "interstitial", reader)
                    mask = mask and 0x0000_0010.inv()
                }
                5 -> {
                    interstitialDelayMinutes = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("interstitialDelayMinutes",
                            "interstitialDelayMinutes", reader)
                    mask = mask and 0x0000_0020.inv()
                }
                6 -> {
                    interstitialPeriodMinutes = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("interstitialPeriodMinutes",
                            "interstitialPeriodMinutes", reader)
                    mask = mask and 0x0000_0040.inv()
                }
                7 -> {
                    // Map keys are decoded as FeatureFlag and values as Duration by whatever
                    // adapters the Moshi instance provides. Decoding fails if no Duration adapter
                    // is registered.
                    rewardedFeatures = rewardedFeaturesAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("rewardedFeatures", "rewardedFeatures", reader)
                    mask = mask and 0x0000_0080.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFF_FF00 is -1 with the eight low bits cleared, meaning every field was present; this
        // branch avoids reflection, and the casts and !! cannot fail because each read value was
        // checked non-null.
        if (mask == 0xFFFF_FF00.toInt()) {
            return AdvertConfig(
                providers = providers as List<AdProvider>,
                watchlist = watchlist!!,
                chart = chart!!,
                freeDays = freeDays!!,
                interstitial = interstitial!!,
                interstitialDelayMinutes = interstitialDelayMinutes!!,
                interstitialPeriodMinutes = interstitialPeriodMinutes!!,
                rewardedFeatures = rewardedFeatures as Map<FeatureFlag, Duration>
            )
        } else {
            // Example: JSON holding only chart leaves mask 0xFFFF_FFFB, so this path runs and
            // AdvertConfig gets chart from the JSON and defaults for the other seven, such as 5
            // for interstitialPeriodMinutes.
            val localConstructor: Constructor<AdvertConfig> = this.constructorCache ?:
            AdvertConfig::class.java.getDeclaredConstructor(List::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                    also { this.constructorCache = it }
            // providers and rewardedFeatures may be null here when absent; their set mask bits
            // make the constructor use emptyList and emptyMap instead.
            return localConstructor.newInstance(
                providers,
                watchlist,
                chart,
                freeDays,
                interstitial,
                interstitialDelayMinutes,
                interstitialPeriodMinutes,
                rewardedFeatures,
                mask,
                null
            )
        }
    }

    /**
     * Writes every field, defaults included, so each output object carries all eight keys.
     */
    override fun toJson(writer: JsonWriter, value_: AdvertConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providers")
        providersAdapter.toJson(writer, value_.providers)
        writer.name("watchlist")
        booleanAdapter.toJson(writer, value_.watchlist)
        writer.name("chart")
        booleanAdapter.toJson(writer, value_.chart)
        writer.name("freeDays")
        longAdapter.toJson(writer, value_.freeDays)
        writer.name("interstitial")
        booleanAdapter.toJson(writer, value_.interstitial)
        writer.name("interstitialDelayMinutes")
        longAdapter.toJson(writer, value_.interstitialDelayMinutes)
        writer.name("interstitialPeriodMinutes")
        longAdapter.toJson(writer, value_.interstitialPeriodMinutes)
        writer.name("rewardedFeatures")
        rewardedFeaturesAdapter.toJson(writer, value_.rewardedFeatures)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("AdvertConfig").append(')') }
}
