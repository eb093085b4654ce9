/*
 * Reads one instrument update object from JSON into an InstrumentSubResponse and writes it back
 * with the same short keys. fromJson reads the object's names once. It matches each name against
 * the options table by index and sends the value to the adapter for its type. No key is required:
 * an absent key leaves its property null, a repeated key keeps its last value, and unknown keys
 * are skipped. toJson writes all eight keys in one fixed order.
 */
package com.zalveria.android.network.websocket.subscription.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.feature.instrument.data.InstrumentOhlvDto
import unnamed.WatchlistTimeframe
import java.math.BigDecimal

public class InstrumentSubResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InstrumentSubResponse>() {
  /**
   * The position of each name here is its branch number in the when of fromJson, so adding or
   * reordering a name means renumbering those branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cid", "px", "h", "l", "v", "o", "t", "changes")

  private val clientIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "clientId")

  /**
   * The px, h, l, v and o values all share this one adapter, since each is a BigDecimal.
   */
  private val priceAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      kotlin.collections.emptySet(), "price")

  private val timeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      kotlin.collections.emptySet(), "time")

  private val ohlvAdapter: JsonAdapter<Map<WatchlistTimeframe, InstrumentOhlvDto>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, WatchlistTimeframe::class.java,
      InstrumentOhlvDto::class.java), emptySet(), "ohlv")

  override fun fromJson(reader: JsonReader): InstrumentSubResponse {
    var clientId: String? = null
    var price: BigDecimal? = null
    var high: BigDecimal? = null
    var low: BigDecimal? = null
    var volume: BigDecimal? = null
    var open: BigDecimal? = null
    var time: Long? = null
    var ohlv: Map<WatchlistTimeframe, InstrumentOhlvDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientId = clientIdAdapter.fromJson(reader)
        1 -> price = priceAdapter.fromJson(reader)
        2 -> high = priceAdapter.fromJson(reader)
        3 -> low = priceAdapter.fromJson(reader)
        4 -> volume = priceAdapter.fromJson(reader)
        5 -> open = priceAdapter.fromJson(reader)
        6 -> time = timeAdapter.fromJson(reader)
        // The "changes" key fills the ohlv property, a map from WatchlistTimeframe to InstrumentOhlvDto.
        7 -> ohlv = ohlvAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the unmatched key and skipValue drops its whole
          // value, nested arrays or objects included, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InstrumentSubResponse(
        clientId = clientId,
        price = price,
        high = high,
        low = low,
        volume = volume,
        open = open,
        time = time,
        ohlv = ohlv
    )
  }

  override fun toJson(writer: JsonWriter, value_: InstrumentSubResponse?) {
    if (value_ == null) {
      // A missing property may be null, but the response object itself may not be; wrapping the
      // adapter with nullSafe() handles null before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cid")
    clientIdAdapter.toJson(writer, value_.clientId)
    writer.name("px")
    priceAdapter.toJson(writer, value_.price)
    writer.name("h")
    priceAdapter.toJson(writer, value_.high)
    writer.name("l")
    priceAdapter.toJson(writer, value_.low)
    writer.name("v")
    priceAdapter.toJson(writer, value_.volume)
    writer.name("o")
    priceAdapter.toJson(writer, value_.open)
    writer.name("t")
    timeAdapter.toJson(writer, value_.time)
    writer.name("changes")
    ohlvAdapter.toJson(writer, value_.ohlv)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the exact result length: 21 characters of prefix, 21 for
   * InstrumentSubResponse and one closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("InstrumentSubResponse").append(')') }
}
