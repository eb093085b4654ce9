/*
 * Reads and writes TimeRequest as a JSON object with only a "responseId" key. TimeRequest has no
 * constructor parameters, so fromJson builds it empty and then assigns responseId. A flag tells an
 * absent key apart from an explicit null.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TimeRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TimeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseId")

  private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "responseId")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TimeRequest").append(')') }

  public override fun fromJson(reader: JsonReader): TimeRequest {
    var responseId: String? = null
    // Set once the key is seen. So {"responseId": null} overwrites responseId with null, while {}
    // leaves whatever value the constructor chain gave it.
    var responseIdSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          responseId = responseIdAdapter.fromJson(reader)
          responseIdSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimeRequest().apply  {
      if (responseIdSet) {
        this.responseId = responseId
      }
    }
  }

  public override fun toJson(writer: JsonWriter, value_: TimeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Always emitted. A null value is written or dropped according to the writer's serializeNulls
    // setting.
    writer.name("responseId")
    responseIdAdapter.toJson(writer, value_.responseId)
    writer.endObject()
  }
}
