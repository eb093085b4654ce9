/*
 * Reads and writes CancelOrderResponse as JSON through Moshi. fromJson matches each name against
 * the option table, hands the value to a string or CancelOrderDto adapter, skips unknown keys, and
 * builds the response after endObject. toJson emits all four keys in a fixed order, writing null
 * values as well.
 */
package com.zalveria.android.network.websocket.polling.event

import com.zalveria.android.network.websocket.entity.dto.CancelOrderDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CancelOrderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CancelOrderResponse>() {
  /**
   * Positions map to the when branches in fromJson, so reordering these names changes which field
   * each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message",
      "orderModel")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "responseId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableCancelOrderDtoAdapter: JsonAdapter<CancelOrderDto?> =
      moshi.adapter(CancelOrderDto::class.java, emptySet(), "order")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CancelOrderResponse").append(')') }

  override fun fromJson(reader: JsonReader): CancelOrderResponse {
    var responseId: String? = null
    var code: String? = null
    var message: String? = null
    var order: CancelOrderDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseId = nullableStringAdapter.fromJson(reader)
        // code is the only required field: a JSON null throws here, and an absent key throws
        // missingProperty when the object is built.
        1 -> code = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("code",
            "code", reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        // A missing or null orderModel leaves order null without raising an error.
        3 -> order = nullableCancelOrderDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CancelOrderResponse(
        responseId = responseId,
        code = code ?: throw com.squareup.moshi.internal.Util.missingProperty("code", "code", reader),
        message = message,
        order = order
    )
  }

  override fun toJson(writer: JsonWriter, value: CancelOrderResponse?) {
    // Writing a null response needs the nullSafe wrapper, because this method rejects null
    // directly.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseId")
    nullableStringAdapter.toJson(writer, value.responseId)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("orderModel")
    nullableCancelOrderDtoAdapter.toJson(writer, value.order)
    writer.endObject()
  }
}
