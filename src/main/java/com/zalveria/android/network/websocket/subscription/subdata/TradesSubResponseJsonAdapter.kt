/*
 * Converts TradesSubResponse to and from JSON under the short keys cid, t, trds and at. fromJson
 * reads the object once, matching each name against the options table into local variables, then
 * builds the model. Keys that are absent stay null, and no field is required. toJson writes the
 * same four keys in a fixed order. Moshi supplies the field adapters when the adapter is
 * constructed.
 */
package com.zalveria.android.network.websocket.subscription.subdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.network.websocket.entity.dto.TradeDto

public class TradesSubResponseJsonAdapter constructor(
  moshi: Moshi,
) : JsonAdapter<TradesSubResponse>() {
  /**
   * Each name's position here is the branch number used in fromJson (cid 0, t 1, trds 2, at 3), so
   * reordering this list changes which field each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cid", "t", "trds", "at")

  private val clientIdAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "clientId")

  /**
   * The boxed Long type is used so that a JSON null can come back as a null time.
   */
  private val timeAdapter: JsonAdapter<Long?> = moshi.adapter(
      Long::class.javaObjectType, emptySet(), "time")

  /**
   * A single list adapter serves both trades and addedTrades because they have the same element
   * type.
   */
  private val tradesAdapter: JsonAdapter<List<TradeDto>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, TradeDto::class.java), emptySet(), "trades")

  public override fun fromJson(reader: JsonReader): TradesSubResponse? {
    var clientId: String? = null
    var time: Long? = null
    var trades: List<TradeDto>? = null
    var addedTrades: List<TradeDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known name, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> clientId = clientIdAdapter.fromJson(reader)
        1 -> time = timeAdapter.fromJson(reader)
        2 -> trades = tradesAdapter.fromJson(reader)
        3 -> addedTrades = tradesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The loop stops once hasNext is false, so the object's closing brace is consumed here before
    // the model is built.
    reader.endObject()
    return TradesSubResponse(
        clientId = clientId,
        time = time,
        trades = trades,
        addedTrades = addedTrades,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TradesSubResponse?) {
    // The model itself must be non-null; a nullable value has to go through a nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null; the null itself goes through the field
    // adapter.
    writer.name("cid")
    clientIdAdapter.toJson(writer, value_.clientId)
    writer.name("t")
    timeAdapter.toJson(writer, value_.time)
    writer.name("trds")
    tradesAdapter.toJson(writer, value_.trades)
    writer.name("at")
    tradesAdapter.toJson(writer, value_.addedTrades)
    writer.endObject()
  }

  /**
   * The capacity is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 17
   * for the class name and 1 for the closing parenthesis, giving 39.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TradesSubResponse").append(')') }
}
