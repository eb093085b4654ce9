/*
 * Reads and writes SetLayoutsDataResponse as a JSON object with responseId, code and message keys.
 * fromJson collects the three values in locals and skips unknown keys. Once the object closes, it
 * requires responseId and code but lets message stay null. toJson always emits all three keys,
 * writing null for an absent message.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
public class SetLayoutsDataResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetLayoutsDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")

  /**
   * Serves both responseId and code, since both are non-null strings; there is no separate code
   * adapter.
   */
  private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "responseId")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): SetLayoutsDataResponse {
    var responseId: String? = null
    var code: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for responseId or code throws at once, naming the key and the reader's
        // current path.
        0 -> responseId = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseId",
            "responseId", reader)
        1 -> code = responseIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> message = messageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} fails here on responseId first, because the arguments are evaluated in
    // order.
    return SetLayoutsDataResponse(
        responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message
    )
  }

  /**
   * A null value is rejected with an exception rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: SetLayoutsDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseId")
    responseIdAdapter.toJson(writer, value_.responseId)
    writer.name("code")
    responseIdAdapter.toJson(writer, value_.code)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SetLayoutsDataResponse").append(')') }
}
