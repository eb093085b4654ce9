/*
 * Converts CancelOrderRequest to and from JSON with Moshi. fromJson matches each name against a
 * fixed option table, hands the value to a per-type adapter, then builds the request and copies
 * responseId only when that key appeared. toJson writes the same four keys in a fixed order and
 * includes responseId even when it is null.
 */
package com.zalveria.android.network.websocket.polling.event

import com.zalveria.android.network.websocket.entity.dto.CancelOrderDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class CancelOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CancelOrderRequest>() {
  /**
   * The position of each name here is what selectName returns, so this order must match the when
   * branches in fromJson: 0 token, 1 xid, 2 ord, 3 responseId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "xid", "ord",
      "responseId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "xid")

  private val cancelOrderDtoAdapter: JsonAdapter<CancelOrderDto> =
      moshi.adapter(CancelOrderDto::class.java, emptySet(), "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "responseId")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CancelOrderRequest").append(')') }

  override fun fromJson(reader: JsonReader): CancelOrderRequest {
    var token: String? = null
    var xid: UUID? = null
    var order: CancelOrderDto? = null
    var responseId: String? = null
    // Records whether responseId was present at all, so an explicit JSON null can be told apart
    // from an absent key.
    var responseId_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("token",
            "token", reader)
        1 -> xid = uUIDAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("xid", "xid", reader)
        2 -> order = cancelOrderDtoAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("order",
            "ord", reader)
        3 -> {
          responseId = nullableStringAdapter.fromJson(reader)
          responseId_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field whose key never appeared fails here with missingProperty, while one that
    // appeared as null has already failed inside the loop with unexpectedNull.
    return CancelOrderRequest(
        token = token ?: throw com.squareup.moshi.internal.Util.missingProperty("token", "token", reader),
        xid = xid ?: throw com.squareup.moshi.internal.Util.missingProperty("xid", "xid", reader),
        order = order ?: throw com.squareup.moshi.internal.Util.missingProperty("order", "ord", reader)
    ).apply {
      // With no responseId key, the value the object held after construction stays; with
      // "responseId":null it is overwritten with null.
      this.responseId = if (responseId_set) responseId else this.responseId
    }
  }

  /**
   * Writing a null request needs the nullSafe wrapper, because this method rejects null directly.
   */
  override fun toJson(writer: JsonWriter, value: CancelOrderRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("xid")
    uUIDAdapter.toJson(writer, value.xid)
    writer.name("ord")
    cancelOrderDtoAdapter.toJson(writer, value.order)
    writer.name("responseId")
    nullableStringAdapter.toJson(writer, value.responseId)
    writer.endObject()
  }
}
