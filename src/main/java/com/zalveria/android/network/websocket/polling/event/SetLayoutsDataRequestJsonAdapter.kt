/*
 * Converts SetLayoutsDataRequest objects to and from JSON with Moshi. fromJson walks the object's
 * keys through the options table and hands each value to a per-field adapter taken from the Moshi
 * instance at construction. It then builds the request from token, data and ignoreVersion, and
 * afterwards assigns responseId only if that key appeared. toJson writes all four keys in a fixed
 * order, including data or responseId when they are null.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto

@StabilityInferred(parameters = 0)
public class SetLayoutsDataRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetLayoutsDataRequest>() {
  /**
   * Index order must match the when branches in fromJson: token 0, data 1, ignoreVersion 2,
   * responseId 3. Any other key selects -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "data", "ignoreVersion",
      "responseId")

  private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val dataAdapter: JsonAdapter<LayoutsDataDto> = moshi.adapter(LayoutsDataDto::class.java,
      emptySet(), "data")

  private val ignoreVersionAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "ignoreVersion")

  private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "responseId")

  override fun fromJson(reader: JsonReader): SetLayoutsDataRequest {
    var token: String? = null
    var data: LayoutsDataDto? = null
    var ignoreVersion: Boolean? = null
    var responseId: String? = null
    // Records whether the responseId key was present, so an explicit JSON null still overwrites
    // the field while an absent key leaves whatever the constructed request already holds.
    var responseId_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        // data may be null or absent here; unlike token and ignoreVersion it is passed through
        // without any null check.
        1 -> data = dataAdapter.fromJson(reader)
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
    // A key that is present but null has already failed with unexpectedNull; a key never seen
    // fails here with missingProperty. For example, {"token":"t"} reaches this point and throws
    // for ignoreVersion.
    val result = SetLayoutsDataRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        data = data,
        ignoreVersion = ignoreVersion ?: throw Util.missingProperty("ignoreVersion",
            "ignoreVersion", reader)
    )
    // responseId is not a constructor argument, so it is set on the finished object, and only when
    // the flag shows the key was read.
    return result.apply {
      if (responseId_set) {
        this.responseId = responseId
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: SetLayoutsDataRequest?) {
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
    writer.name("responseId")
    responseIdAdapter.toJson(writer, value_.responseId)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SetLayoutsDataRequest").append(')') }
}
