/*
 * Reads and writes a WatchlistTickerDataDto as a JSON object with short keys, such as "id" for
 * instrumentId and "en" for exchangeName. fromJson takes each field from a delegate adapter. It
 * then calls the primary constructor, or, when a field with a default was absent, a reflectively
 * found constructor that takes a bit mask. toJson writes all six fields under the same keys.
 */
package com.zalveria.android.feature.watchlist.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import java.lang.reflect.Constructor
import unnamed.WatchlistTag

class WatchlistTickerDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WatchlistTickerDataDto>() {
  /**
   * selectName returns an index into this list, so the order here fixes the numbers used in the
   * when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "en", "symbolTitle",
      "symbolSubtitle", "c", "tag")

  private val instrumentIdDtoAdapter: JsonAdapter<InstrumentIdDto> =
      moshi.adapter(InstrumentIdDto::class.java, emptySet(), "instrumentId")

  /**
   * One String? adapter serves exchangeName, symbolTitle and symbolSubtitle, so an explicit JSON
   * null is accepted for all three.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "exchangeName")

  private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java, emptySet(), "color")

  private val watchlistTagAdapter: JsonAdapter<WatchlistTag?> =
      moshi.adapter(WatchlistTag::class.java, emptySet(), "tag")

  /**
   * Filled on the first fallback construction and reused after that; racing threads may each
   * repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WatchlistTickerDataDto>? = null

  override fun fromJson(reader: JsonReader): WatchlistTickerDataDto {
    var instrumentId: InstrumentIdDto? = null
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
          // Unknown keys are consumed together with their values so the loop can go on to the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for "id" fails here at once, while an absent "id" fails only after the
        // object has ended.
        0 -> instrumentId = this.instrumentIdDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instrumentId",
              "id", reader)
        1 -> exchangeName = this.stringAdapter.fromJson(reader)
        2 -> {
          symbolTitle = this.stringAdapter.fromJson(reader)
          // Bit 2 is symbolTitle's constructor position; only this bit and bit 3 are ever cleared.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          symbolSubtitle = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> color = this.colorAdapter.fromJson(reader)
        5 -> tag = this.watchlistTagAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Equality holds only when both symbolTitle and symbolSubtitle were read: -1 with bits 2 and 3
    // cleared is 0xfffffff3, so no defaults are needed.
    if (mask0 == 0xfffffff3.toInt()) {
      return WatchlistTickerDataDto(
          instrumentId = instrumentId ?: throw Util.missingProperty("instrumentId", "id", reader),
          exchangeName = exchangeName,
          symbolTitle = symbolTitle,
          symbolSubtitle = symbolSubtitle,
          color = color,
          tag = tag
      )
    } else {
      // Otherwise the set bits select defaults. For example, JSON without "symbolSubtitle" leaves
      // mask0 at 0xfffffffb, so bit 3 stays set and only symbolSubtitle takes its default. The
      // trailing null fills the marker parameter.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<WatchlistTickerDataDto> =
          this.constructorRef ?:
          WatchlistTickerDataDto::class.java.getDeclaredConstructor(InstrumentIdDto::class.java,
              String::class.java, String::class.java, String::class.java, Color::class.java,
              WatchlistTag::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(instrumentId ?: throw Util.missingProperty("instrumentId",
          "id", reader), exchangeName, symbolTitle, symbolSubtitle, color, tag, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WatchlistTickerDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.instrumentIdDtoAdapter.toJson(writer, value_.instrumentId)
    writer.name("en")
    this.stringAdapter.toJson(writer, value_.exchangeName)
    writer.name("symbolTitle")
    this.stringAdapter.toJson(writer, value_.symbolTitle)
    writer.name("symbolSubtitle")
    this.stringAdapter.toJson(writer, value_.symbolSubtitle)
    writer.name("c")
    this.colorAdapter.toJson(writer, value_.color)
    writer.name("tag")
    this.watchlistTagAdapter.toJson(writer, value_.tag)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact length: 21 prefix characters, 22 for the type name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("WatchlistTickerDataDto").append(')')
  }
}
