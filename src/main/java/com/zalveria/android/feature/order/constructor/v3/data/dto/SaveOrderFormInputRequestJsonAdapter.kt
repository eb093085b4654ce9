/*
 * Reads and writes SaveOrderFormInputRequest as a JSON object with the keys xid, data, token and
 * responseId, passing each value to the Moshi adapter for its type. fromJson collects values into
 * locals as keys arrive, in any order, and skips unknown keys. It then builds the object from the
 * three required values and sets responseId afterwards, only when that key was present. toJson
 * writes all four keys in a fixed order.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

internal class SaveOrderFormInputRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SaveOrderFormInputRequest>() {
  /**
   * The index of each name in this list is what selectName returns, so the when branches 0 to 3
   * depend on this order; reordering the names breaks the mapping.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("xid", "data", "token", "responseId")

  private val xidAdapter: JsonAdapter<UUID> =
      moshi.adapter(UUID::class.java, emptySet(), "xid")

  private val dataAdapter: JsonAdapter<SaveOrderFormInputDto> =
      moshi.adapter(SaveOrderFormInputDto::class.java, emptySet(), "data")

  private val tokenAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "token")

  /**
   * Typed as nullable, so a JSON null for responseId is accepted instead of throwing as it does
   * for the other three keys.
   */
  private val responseIdAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "responseId")

  override fun toString(): String = "GeneratedJsonAdapter(SaveOrderFormInputRequest)"

  override fun fromJson(reader: JsonReader): SaveOrderFormInputRequest {
    reader.beginObject()
    var xid: UUID? = null
    var data: SaveOrderFormInputDto? = null
    var token: String? = null
    var responseId: String? = null
    // Separates an absent key from an explicit null: an absent responseId leaves the object's own
    // value untouched, while "responseId": null still overwrites it with null.
    var responseIdSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for xid, data or token throws here at once; a key that never appears is
        // caught after the loop by missingProperty.
        0 -> xid = xidAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("xid", "xid", reader)
        1 -> data = dataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        2 -> token = tokenAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("token", "token", reader)
        3 -> {
          responseId = responseIdAdapter.fromJson(reader)
          responseIdSet = true
        }
      }
    }
    reader.endObject()
    return SaveOrderFormInputRequest(
        xid = xid ?: throw Util.missingProperty("xid", "xid", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    ).apply {
      if (responseIdSet) {
        this.responseId = responseId
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: SaveOrderFormInputRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("xid")
    xidAdapter.toJson(writer, value_.xid)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("token")
    tokenAdapter.toJson(writer, value_.token)
    writer.name("responseId")
    responseIdAdapter.toJson(writer, value_.responseId)
    writer.endObject()
  }
}
