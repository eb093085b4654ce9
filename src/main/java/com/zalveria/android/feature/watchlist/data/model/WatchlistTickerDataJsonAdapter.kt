/*
 * Converts a WatchlistTickerData to and from a JSON object whose keys match the property names.
 * fromJson reads each known key through a delegate adapter and rejects explicit nulls for the four
 * required fields. Once the object ends, it reports any of those fields that is absent. When both
 * color and tag were read, it calls the primary constructor; otherwise it passes a bit mask to a
 * cached synthetic constructor so the absent ones take their defaults. toJson writes the seven
 * fields in a fixed order under the same keys.
 */
package com.zalveria.android.feature.watchlist.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import java.lang.reflect.Constructor
import java.util.UUID
import unnamed.WatchlistTag

class WatchlistTickerDataJsonAdapter(moshi: Moshi) : JsonAdapter<WatchlistTickerData>() {
  /**
   * Each name's position here is the index selectName returns, which the when branches in fromJson
   * depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("instrumentId", "watchlistId",
      "exchangeName", "symbolTitle", "symbolSubtitle", "color", "tag")

  private val instrumentIdAdapter: JsonAdapter<InstrumentId> =
      moshi.adapter(InstrumentId::class.java, emptySet(), "instrumentId")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "watchlistId")

  /**
   * Shared by exchangeName and symbolTitle; both must be non-null, so a null result is turned into
   * an error at each call site.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "exchangeName")

  /**
   * symbolSubtitle is the only string allowed to be null, so it has its own adapter and no null
   * check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "symbolSubtitle")

  private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java, emptySet(), "color")

  private val watchlistTagAdapter: JsonAdapter<WatchlistTag?> =
      moshi.adapter(WatchlistTag::class.java, emptySet(), "tag")

  /**
   * Filled on the first fallback construction and reused after that; racing threads may each
   * repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WatchlistTickerData>? = null

  override fun fromJson(reader: JsonReader): WatchlistTickerData {
    var instrumentId: InstrumentId? = null
    var watchlistId: UUID? = null
    var exchangeName: String? = null
    var symbolTitle: String? = null
    var symbolSubtitle: String? = null
    var color: Color? = null
    var tag: WatchlistTag? = null
    // A cleared bit marks a parameter that was read, so its default must not be used
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
      -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A key present with a null value throws here, while an absent key is caught later by
        // missingProperty.
        0 -> instrumentId = this.instrumentIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("instrumentId", "instrumentId", reader)
        1 -> watchlistId = this.uUIDAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("watchlistId", "watchlistId", reader)
        2 -> exchangeName = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("exchangeName", "exchangeName", reader)
        3 -> symbolTitle = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("symbolTitle", "symbolTitle", reader)
        4 -> symbolSubtitle = this.nullableStringAdapter.fromJson(reader)
        5 -> {
          color = this.colorAdapter.fromJson(reader)
          // Bit 5 is color's constructor position and bit 6 below is tag's; no other field clears
          // a bit, so only these two can take defaults.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          tag = this.watchlistTagAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // With both bits cleared the mask is 0xffffff9f, so every defaultable argument came from the
    // JSON and the primary constructor suffices.
    if (mask0 == 0xffffff9f.toInt()) {
      return WatchlistTickerData(
          instrumentId = instrumentId ?: throw Util.missingProperty("instrumentId", "instrumentId",
              reader),
          watchlistId = watchlistId ?: throw Util.missingProperty("watchlistId", "watchlistId",
              reader),
          exchangeName = exchangeName ?: throw Util.missingProperty("exchangeName", "exchangeName",
              reader),
          symbolTitle = symbolTitle ?: throw Util.missingProperty("symbolTitle", "symbolTitle",
              reader),
          symbolSubtitle = symbolSubtitle,
          color = color,
          tag = tag
      )
    } else {
      // Otherwise the set bits select defaults. For example, JSON without "tag" leaves mask0 at
      // 0xffffffbf, so bit 6 stays set and tag takes its default while color keeps the value read.
      // The final null fills the marker parameter.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<WatchlistTickerData> =
          this.constructorRef ?:
          WatchlistTickerData::class.java.getDeclaredConstructor(InstrumentId::class.java,
              UUID::class.java, String::class.java, String::class.java, String::class.java,
              Color::class.java, WatchlistTag::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(instrumentId ?: throw
          Util.missingProperty("instrumentId", "instrumentId", reader), watchlistId ?: throw
          Util.missingProperty("watchlistId", "watchlistId", reader), exchangeName ?: throw
          Util.missingProperty("exchangeName", "exchangeName", reader), symbolTitle ?: throw
          Util.missingProperty("symbolTitle", "symbolTitle", reader), symbolSubtitle, color, tag,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WatchlistTickerData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("instrumentId")
    this.instrumentIdAdapter.toJson(writer, value_.instrumentId)
    writer.name("watchlistId")
    this.uUIDAdapter.toJson(writer, value_.watchlistId)
    writer.name("exchangeName")
    this.stringAdapter.toJson(writer, value_.exchangeName)
    writer.name("symbolTitle")
    this.stringAdapter.toJson(writer, value_.symbolTitle)
    writer.name("symbolSubtitle")
    this.nullableStringAdapter.toJson(writer, value_.symbolSubtitle)
    writer.name("color")
    this.colorAdapter.toJson(writer, value_.color)
    writer.name("tag")
    this.watchlistTagAdapter.toJson(writer, value_.tag)
    writer.endObject()
  }

  /**
   * Capacity 41 equals 21 prefix characters, 19 for the type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("WatchlistTickerData").append(')')
  }
}
