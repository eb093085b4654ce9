/*
 * Reads and writes SaveOrderFormInputResponse as a JSON object of three optional strings:
 * responseId, code and message. Unknown keys are skipped, and a missing key or a JSON null both
 * leave that field null.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SaveOrderFormInputResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SaveOrderFormInputResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("responseId", "code", "message")

  /**
   * A single adapter serves all three fields, because each of them is a nullable String.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "responseId")

  override fun toString(): String = "GeneratedJsonAdapter(SaveOrderFormInputResponse)"

  /**
   * No key is required, so an empty object {} yields a response with all three fields null.
   */
  override fun fromJson(reader: JsonReader): SaveOrderFormInputResponse {
    reader.beginObject()
    var responseId: String? = null
    var code: String? = null
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> responseId = stringAdapter.fromJson(reader)
        1 -> code = stringAdapter.fromJson(reader)
        2 -> message = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return SaveOrderFormInputResponse(
        responseId = responseId,
        code = code,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: SaveOrderFormInputResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are written even when their value is null; whether a null is actually
    // emitted depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("responseId")
    stringAdapter.toJson(writer, value_.responseId)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
