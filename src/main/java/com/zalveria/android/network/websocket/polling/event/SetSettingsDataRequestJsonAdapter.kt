/*
 * Converts SetSettingsDataRequest objects to and from JSON with Moshi. fromJson matches keys
 * against the options table, decodes each value with an adapter built once from the Moshi
 * instance, and skips unknown keys. Token, data and ignoreVersion must all be present and non-null
 * to build the request. responseId is applied afterwards only if it appeared. toJson writes the
 * four keys in a fixed order, always including responseId.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.network.websocket.entity.dto.SettingsDataDto

@StabilityInferred(parameters = 0)
public class SetSettingsDataRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetSettingsDataRequest>() {
  /**
   * Positions here are the indices the when in fromJson switches on: token 0, data 1,
   * ignoreVersion 2, responseId 3, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "data", "ignoreVersion",
      "responseId")

  private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val dataAdapter: JsonAdapter<SettingsDataDto> = moshi.adapter(SettingsDataDto::class.java,
      emptySet(), "data")

  private val ignoreVersionAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "ignoreVersion")

  private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "responseId")

  override fun fromJson(reader: JsonReader): SetSettingsDataRequest {
    var token: String? = null
    var data: SettingsDataDto? = null
    var ignoreVersion: Boolean? = null
    var responseId: String? = null
    // Separates "responseId absent" from "responseId: null" so that only a key actually present
    // changes the field.
    var responseId_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        // Unlike the layouts request, data is required here. A JSON null throws immediately, and
        // an absent key throws once the object has been read.
        1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        2 -> ignoreVersion = ignoreVersionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ignoreVersion", "ignoreVersion", reader)
        3 -> {
          responseId = responseIdAdapter.fromJson(reader)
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
    // For {"token":"t","data":{...}} this throws missingProperty for ignoreVersion; the same
    // object with "ignoreVersion":false builds a request whose responseId is then left as set by
    // the constructor.
    val result = SetSettingsDataRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        ignoreVersion = ignoreVersion ?: throw Util.missingProperty("ignoreVersion",
            "ignoreVersion", reader)
    )
    // The constructor passes a null responseId to AbstractResponseEvent, so the decoded value is
    // assigned afterwards, and only when the key was present.
    return result.apply {
      if (responseId_set) {
        this.responseId = responseId
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: SetSettingsDataRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    tokenAdapter.toJson(writer, value_.token)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("ignoreVersion")
    ignoreVersionAdapter.toJson(writer, value_.ignoreVersion)
    // responseId is written even when null, so a request that was never given one serializes with
    // "responseId":null.
    writer.name("responseId")
    responseIdAdapter.toJson(writer, value_.responseId)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SetSettingsDataRequest").append(')') }
}
