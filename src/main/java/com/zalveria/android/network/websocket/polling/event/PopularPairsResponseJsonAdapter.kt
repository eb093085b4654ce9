/*
 * Converts PopularPairsResponse to and from a JSON object with "responseId" and "res", skipping
 * unknown keys while reading.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class PopularPairsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PopularPairsResponse>() {
  /**
   * selectName returns 0 for "responseId" and 1 for "res", matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseId", "res")

  private val responseIdAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "responseId")

  /**
   * Built as a parameterized List<String> type so Moshi picks a collection adapter with String
   * elements instead of a raw list.
   */
  private val resultAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "result")

  override fun toString(): String = "GeneratedJsonAdapter(PopularPairsResponse)"

  override fun fromJson(reader: JsonReader): PopularPairsResponse {
    var result: List<String>? = null
    // Both fields start null, so a missing key and an explicit JSON null give the same result; a
    // repeated key keeps its last value.
    var responseId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseId = responseIdAdapter.fromJson(reader)
        1 -> result = resultAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Here responseId is a constructor argument, so no presence flag is needed as in the request
    // adapter.
    return PopularPairsResponse(responseId = responseId, result = result)
  }

  override fun toJson(writer: JsonWriter, value_: PopularPairsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("responseId")
    responseIdAdapter.toJson(writer, value_.responseId)
    writer.name("res")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
