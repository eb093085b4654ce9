/*
 * Converts RenameCredentialsResponse to and from JSON, using one shared nullable string adapter
 * for all three fields. fromJson accepts any subset of the known keys and skips unknown ones.
 * toJson writes responseId, code and message in that fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RenameCredentialsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RenameCredentialsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")

  /**
   * One adapter serves all three fields because each is a nullable string. The name passed in is
   * simply the first field that uses it.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "responseId")

  override fun fromJson(reader: JsonReader): RenameCredentialsResponse {
    var responseId: String? = null
    var code: String? = null
    var message: String? = null

    reader.beginObject()
    // A missing key leaves its field null. For instance, {"message":"m"} sets only message, and a
    // repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseId = stringAdapter.fromJson(reader)
        1 -> code = stringAdapter.fromJson(reader)
        2 -> message = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RenameCredentialsResponse(
        responseId = responseId,
        code = code,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: RenameCredentialsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseId")
    stringAdapter.toJson(writer, value_.responseId)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * The capacity of 47 is 21 characters for "GeneratedJsonAdapter(", plus 25 for the class name,
   * plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RenameCredentialsResponse").append(')')
  }
}
