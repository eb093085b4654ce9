/*
 * Converts LimitsDto to and from a JSON object keyed by two-letter names. The nine integer fields
 * share one boxed Int adapter, and the timeframe list uses a List<Timeframe> adapter; both are
 * resolved from Moshi once, when this adapter is constructed. fromJson fills locals in whatever
 * order keys arrive and builds LimitsDto at the end. toJson emits the ten keys in declaration
 * order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.model.enums.Timeframe

class LimitsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
  /**
   * The index in this list is what selectName returns: for example "al" sits at position 6, which
   * is why branch 6 in fromJson stores into alerts.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("wl", "tk", "ly", "sh", "is", "it",
      "al", "cr", "or", "tf")

  /**
   * javaObjectType asks for a boxed Integer, whose adapter accepts JSON null; a primitive int
   * adapter would reject null. The "watchlists" name is just the first field that uses this shared
   * adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "watchlists")

  private val nullableListOfTimeframeAdapter: JsonAdapter<List<Timeframe>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Timeframe::class.java),
      emptySet(), "timeframes")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LimitsDto").append(')') }

  public override fun fromJson(reader: JsonReader): Any {
    var watchlists: Int? = null
    var tickers: Int? = null
    var layouts: Int? = null
    var shapes: Int? = null
    var indicators: Int? = null
    var templates: Int? = null
    var alerts: Int? = null
    var credentials: Int? = null
    var orders: Int? = null
    var timeframes: List<Timeframe>? = null
    reader.beginObject()
    // Keys not in options come back as -1, and their name and value are skipped together, so extra
    // fields from the server are ignored rather than failing the parse.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> watchlists = nullableIntAdapter.fromJson(reader)
        1 -> tickers = nullableIntAdapter.fromJson(reader)
        2 -> layouts = nullableIntAdapter.fromJson(reader)
        3 -> shapes = nullableIntAdapter.fromJson(reader)
        4 -> indicators = nullableIntAdapter.fromJson(reader)
        5 -> templates = nullableIntAdapter.fromJson(reader)
        6 -> alerts = nullableIntAdapter.fromJson(reader)
        7 -> credentials = nullableIntAdapter.fromJson(reader)
        8 -> orders = nullableIntAdapter.fromJson(reader)
        9 -> timeframes = nullableListOfTimeframeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because every parameter is nullable, an empty object {} produces a LimitsDto with all ten
    // fields null, never an error.
    return LimitsDto(
        watchlists = watchlists,
        tickers = tickers,
        layouts = layouts,
        shapes = shapes,
        indicators = indicators,
        templates = templates,
        alerts = alerts,
        credentials = credentials,
        orders = orders,
        timeframes = timeframes,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Any?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    value_ as LimitsDto
    writer.beginObject()
    writer.name("wl")
    nullableIntAdapter.toJson(writer, value_.watchlists)
    writer.name("tk")
    nullableIntAdapter.toJson(writer, value_.tickers)
    writer.name("ly")
    nullableIntAdapter.toJson(writer, value_.layouts)
    writer.name("sh")
    nullableIntAdapter.toJson(writer, value_.shapes)
    writer.name("is")
    nullableIntAdapter.toJson(writer, value_.indicators)
    writer.name("it")
    nullableIntAdapter.toJson(writer, value_.templates)
    writer.name("al")
    nullableIntAdapter.toJson(writer, value_.alerts)
    writer.name("cr")
    nullableIntAdapter.toJson(writer, value_.credentials)
    writer.name("or")
    nullableIntAdapter.toJson(writer, value_.orders)
    writer.name("tf")
    nullableListOfTimeframeAdapter.toJson(writer, value_.timeframes)
    writer.endObject()
  }
}
