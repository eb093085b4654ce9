/*
 * Converts LimitsDto to and from a JSON object with short keys. The constructor resolves one
 * adapter per value type from the given Moshi. fromJson reads keys in any order, routes each value
 * through its adapter into a local and builds the DTO once the object ends, while toJson writes
 * all fourteen keys in a fixed order. The ten count fields share one integer adapter.
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.model.enums.Timeframe
import java.time.Duration
import unnamed.FeatureFlag
import unnamed.WatchlistTimeframe

class LimitsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LimitsDto>() {
  /**
   * Each key's position in this list is the index selectName returns in fromJson, so reordering or
   * inserting a key means renumbering the when branches; for example, "alExp" is index 12.
   */
  private val nameOptions =
    JsonReader.Options.of(
      "wl",
      "tk",
      "ly",
      "sh",
      "is",
      "it",
      "al",
      "aa",
      "cr",
      "or",
      "tf",
      "wt",
      "alExp",
      "features",
    )

  /**
   * Uses the boxed Integer type to match the nullable Int? properties; "watchlists" is passed as
   * the field name even though all ten count fields reuse this adapter.
   */
  private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "watchlists")

  private val instrumentTimeframesAdapter =
    moshi.adapter<List<Timeframe>?>(
      Types.newParameterizedType(List::class.java, Timeframe::class.java),
      emptySet(),
      "instrumentTimeframes",
    )

  private val watchlistTimeframesAdapter =
    moshi.adapter<List<WatchlistTimeframe>?>(
      Types.newParameterizedType(List::class.java, WatchlistTimeframe::class.java),
      emptySet(),
      "watchlistTimeframes",
    )

  /**
   * java.time.Duration is a platform class, so the Moshi instance must have an adapter registered
   * for it, or building this adapter fails.
   */
  private val alertExpirationAdapter = moshi.adapter<Duration?>(Duration::class.java, emptySet(), "alertExpiration")

  /**
   * Keys of the features object are read as FeatureFlag values, and each value is read as a
   * String.
   */
  private val featuresAdapter =
    moshi.adapter<Map<FeatureFlag, String>?>(
      Types.newParameterizedType(Map::class.java, FeatureFlag::class.java, String::class.java),
      emptySet(),
      "features",
    )

  override fun fromJson(reader: JsonReader): LimitsDto {
    var watchlists: Int? = null
    var tickers: Int? = null
    var layouts: Int? = null
    var shapes: Int? = null
    var indicators: Int? = null
    var templates: Int? = null
    var priceAlerts: Int? = null
    var advancedAlerts: Int? = null
    var credentials: Int? = null
    var orders: Int? = null
    var instrumentTimeframes: List<Timeframe>? = null
    var watchlistTimeframes: List<WatchlistTimeframe>? = null
    var alertExpiration: Duration? = null
    var features: Map<FeatureFlag, String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch stores the value in the local for that key, so a later duplicate key
      // overwrites an earlier one.
      when (reader.selectName(nameOptions)) {
        0 -> watchlists = integerAdapter.fromJson(reader)
        1 -> tickers = integerAdapter.fromJson(reader)
        2 -> layouts = integerAdapter.fromJson(reader)
        3 -> shapes = integerAdapter.fromJson(reader)
        4 -> indicators = integerAdapter.fromJson(reader)
        5 -> templates = integerAdapter.fromJson(reader)
        6 -> priceAlerts = integerAdapter.fromJson(reader)
        7 -> advancedAlerts = integerAdapter.fromJson(reader)
        8 -> credentials = integerAdapter.fromJson(reader)
        9 -> orders = integerAdapter.fromJson(reader)
        // Each timeframe list entry must parse as a Timeframe, and each watchlist entry as a
        // WatchlistTimeframe.
        10 -> instrumentTimeframes = instrumentTimeframesAdapter.fromJson(reader)
        11 -> watchlistTimeframes = watchlistTimeframesAdapter.fromJson(reader)
        12 -> alertExpiration = alertExpirationAdapter.fromJson(reader)
        13 -> features = featuresAdapter.fromJson(reader)
        else -> {
          // Keys that match nothing (selectName returned -1) are skipped along with their values,
          // so extra keys do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Any key that never appeared stays null in the result, since every local starts as null and
    // the constructor takes nullable values.
    return LimitsDto(
      watchlists = watchlists,
      tickers = tickers,
      layouts = layouts,
      shapes = shapes,
      indicators = indicators,
      templates = templates,
      priceAlerts = priceAlerts,
      advancedAlerts = advancedAlerts,
      credentials = credentials,
      orders = orders,
      instrumentTimeframes = instrumentTimeframes,
      watchlistTimeframes = watchlistTimeframes,
      alertExpiration = alertExpiration,
      features = features,
    )
  }

  override fun toJson(writer: JsonWriter, value_: LimitsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is written under its short key whether it is null or not; whether null values
    // show up in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("wl")
    integerAdapter.toJson(writer, value_.watchlists)
    writer.name("tk")
    integerAdapter.toJson(writer, value_.tickers)
    writer.name("ly")
    integerAdapter.toJson(writer, value_.layouts)
    writer.name("sh")
    integerAdapter.toJson(writer, value_.shapes)
    writer.name("is")
    integerAdapter.toJson(writer, value_.indicators)
    writer.name("it")
    integerAdapter.toJson(writer, value_.templates)
    writer.name("al")
    integerAdapter.toJson(writer, value_.priceAlerts)
    writer.name("aa")
    integerAdapter.toJson(writer, value_.advancedAlerts)
    writer.name("cr")
    integerAdapter.toJson(writer, value_.credentials)
    writer.name("or")
    integerAdapter.toJson(writer, value_.orders)
    writer.name("tf")
    instrumentTimeframesAdapter.toJson(writer, value_.instrumentTimeframes)
    writer.name("wt")
    watchlistTimeframesAdapter.toJson(writer, value_.watchlistTimeframes)
    writer.name("alExp")
    alertExpirationAdapter.toJson(writer, value_.alertExpiration)
    writer.name("features")
    featuresAdapter.toJson(writer, value_.features)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LimitsDto)"
}
