/*
 * Converts TradesResponse to and from a JSON object with five keys: "responseId", "ex", "sym", "t"
 * and "trds". One String? adapter serves the three string fields, a boxed Long adapter serves the
 * time, and a List<TradeDto> adapter serves the trades. fromJson fills locals in whatever order
 * the keys arrive and builds the object once at the end. toJson writes the keys in a fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.network.websocket.entity.dto.TradeDto

class TradesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TradesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseId", "ex", "sym", "t", "trds")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "responseId")

  private val timeAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "time")

  /**
   * The parameterized List<TradeDto> type makes Moshi resolve an element adapter for TradeDto, so
   * each array item is decoded as a TradeDto.
   */
  private val tradesAdapter: JsonAdapter<List<TradeDto>?> =
      moshi.adapter<List<TradeDto>?>(Types.newParameterizedType(List::class.java, TradeDto::class.java),
      emptySet(), "trades")

  /**
   * 36 is 21 for "GeneratedJsonAdapter(", plus 14 for "TradesResponse", plus 1 for ")".
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TradesResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TradesResponse {
    var responseId: String? = null
    var exchange: String? = null
    var symbol: String? = null
    var time: Long? = null
    var trades: List<TradeDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options order, so "t" maps to 3 and "trds" to 4. A missing key leaves
      // its local null, and that null is passed on to the constructor.
      when (reader.selectName(options)) {
        0 -> responseId = stringAdapter.fromJson(reader)
        1 -> exchange = stringAdapter.fromJson(reader)
        2 -> symbol = stringAdapter.fromJson(reader)
        3 -> time = timeAdapter.fromJson(reader)
        4 -> trades = tradesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TradesResponse(
        responseId = responseId,
        exchange = exchange,
        symbol = symbol,
        time = time,
        trades = trades
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TradesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseId")
    stringAdapter.toJson(writer, value_.responseId)
    writer.name("ex")
    stringAdapter.toJson(writer, value_.exchange)
    writer.name("sym")
    stringAdapter.toJson(writer, value_.symbol)
    writer.name("t")
    timeAdapter.toJson(writer, value_.time)
    writer.name("trds")
    tradesAdapter.toJson(writer, value_.trades)
    writer.endObject()
  }
}
