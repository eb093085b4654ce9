/*
 * Converts SetNotificationTopicsResponse to and from a JSON object with Moshi. fromJson reads keys
 * in any order into locals, skips unknown keys, and builds the object only after the closing
 * brace. toJson always writes responseId, code and message in that order. One non-null String
 * adapter handles both responseId and code, and a nullable one handles message.
 */
package com.zalveria.android.feature.notification.topic.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SetNotificationTopicsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetNotificationTopicsResponse>() {
  /**
   * The index order must match the when branches in fromJson: selectName gives 0 for responseId, 1
   * for code, 2 for message and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message")

  private val responseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "responseId")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  public override fun toString(): String = "GeneratedJsonAdapter(SetNotificationTopicsResponse)"

  public override fun fromJson(reader: JsonReader): SetNotificationTopicsResponse {
    var responseId: String? = null
    var code: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails here at once.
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
    // A required key that is left out fails here instead; for example {"code":"x"} throws
    // missingProperty for responseId. message stays null whether it is absent or null.
    return SetNotificationTopicsResponse(
        responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SetNotificationTopicsResponse?) {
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
}
