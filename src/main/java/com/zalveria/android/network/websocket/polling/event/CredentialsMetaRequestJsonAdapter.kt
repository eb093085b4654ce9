/*
 * Converts CredentialsMetaRequest to and from JSON, where the only key handled is "responseId".
 * fromJson builds the object with its no-argument constructor and then assigns responseId only if
 * the key was present. toJson always writes the key, even when its value is null.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CredentialsMetaRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CredentialsMetaRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "responseId"
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "responseId")

  override fun fromJson(reader: JsonReader): CredentialsMetaRequest {
    var responseId: String? = null
    // Tracks whether the key was present, so an explicit JSON null can be told apart from a
    // missing key.
    var responseId_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          responseId = stringAdapter.fromJson(reader)
          responseId_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = CredentialsMetaRequest().apply {
      // Only a present key overwrites responseId, so when it is absent the value the constructor
      // set is kept, while an explicit null does replace it.
      if (responseId_set) {
        this.responseId = responseId
      }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: CredentialsMetaRequest?) {
    // Null input throws instead of writing JSON null; wrap with nullSafe() to permit it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseId")
    stringAdapter.toJson(writer, value_.responseId)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CredentialsMetaRequest").append(')')
  }
}
