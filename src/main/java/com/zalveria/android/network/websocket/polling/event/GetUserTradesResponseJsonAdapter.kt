/*
 * Reads and writes a trades reply as a JSON object whose keys responseId, code, message and trds
 * map onto GetUserTradesResponse. Both sub-adapters are fetched from the Moshi instance once, when
 * this adapter is built, and every call reuses them. fromJson walks the object once and keeps each
 * known value in a local. It builds the response only after endObject. toJson writes all four keys
 * in a fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.network.websocket.entity.dto.UserTradeDto

class GetUserTradesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
  /**
   * selectName returns a position in this list, so the order here must match the branch numbers in
   * fromJson; reordering names without renumbering would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code",
      "message", "trds")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "responseId")

  private val nullableListOfUserTradeDtoAdapter: JsonAdapter<List<UserTradeDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserTradeDto::class.java),
      emptySet(), "trades")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetUserTradesResponse").append(')') }

  public override fun fromJson(reader: JsonReader): Any {
    var responseId: String? = null
    var code: String? = null
    var message: String? = null
    var trades: List<UserTradeDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice and the later value wins, while a key that never
      // appears leaves its local null.
      when (reader.selectName(options)) {
        0 -> responseId = nullableStringAdapter.fromJson(reader)
        1 -> code = nullableStringAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        3 -> trades = nullableListOfUserTradeDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetUserTradesResponse(
        responseId = responseId,
        code = code,
        message = message,
        trades = trades,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Any?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A value of any other type fails this cast with ClassCastException before anything is
    // written.
    value_ as GetUserTradesResponse
    writer.beginObject()
    writer.name("responseId")
    nullableStringAdapter.toJson(writer, value_.responseId)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("trds")
    nullableListOfUserTradeDtoAdapter.toJson(writer, value_.trades)
    writer.endObject()
  }
}
