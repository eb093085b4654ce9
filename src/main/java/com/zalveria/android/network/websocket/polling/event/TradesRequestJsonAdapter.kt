/*
 * Converts TradesRequest to and from a JSON object with "ex", "sym" and "responseId" keys. All
 * three are read and written through one shared String? adapter. exchange and symbol go into the
 * constructor. responseId is not a constructor parameter, so it is assigned afterwards.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TradesRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TradesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ex", "sym", "responseId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "exchange")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TradesRequest").append(')') }

  public override fun fromJson(reader: JsonReader): TradesRequest {
    var exchange: String? = null
    var symbol: String? = null
    var responseId: String? = null
    var responseIdSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so "sym" gives 1. An unlisted key gives -1,
      // which skips both the name and its value.
      when (reader.selectName(options)) {
        0 -> exchange = stringAdapter.fromJson(reader)
        1 -> symbol = stringAdapter.fromJson(reader)
        2 -> {
          responseId = stringAdapter.fromJson(reader)
          responseIdSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TradesRequest(
        exchange = exchange,
        symbol = symbol,
    ).apply  {
      if (responseIdSet) {
        this.responseId = responseId
      }
    }
  }

  public override fun toJson(writer: JsonWriter, value_: TradesRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ex")
    stringAdapter.toJson(writer, value_.exchange)
    writer.name("sym")
    stringAdapter.toJson(writer, value_.symbol)
    writer.name("responseId")
    stringAdapter.toJson(writer, value_.responseId)
    writer.endObject()
  }
}
