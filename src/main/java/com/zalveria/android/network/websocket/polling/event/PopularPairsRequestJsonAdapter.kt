/*
 * Reads and writes PopularPairsRequest as a JSON object with keys "sz" and "responseId", streaming
 * one name at a time and skipping any other key. Size goes through the constructor, while
 * responseId is set on the built object afterward.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PopularPairsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PopularPairsRequest>() {
  /**
   * The index order here is what selectName returns, so 0 is "sz" and 1 is "responseId";
   * reordering these names breaks the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sz", "responseId")

  private val sizeAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "size")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "responseId")

  override fun toString(): String = "GeneratedJsonAdapter(PopularPairsRequest)"

  override fun fromJson(reader: JsonReader): PopularPairsRequest {
    var size: Int? = null
    // Separates an absent key from an explicit null: without the key, responseId keeps whatever
    // value the object was built with.
    var hasResponseId_ = false
    var responseId_: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> size = sizeAdapter.fromJson(reader)
        1 -> {
          responseId_ = stringAdapter.fromJson(reader)
          hasResponseId_ = true
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PopularPairsRequest(size = size).apply {
      if (hasResponseId_) {
        responseId = responseId_
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: PopularPairsRequest?) {
    // A null value is rejected here; wrapping with nullSafe() writes a JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("sz")
    sizeAdapter.toJson(writer, value_.size)
    writer.name("responseId")
    stringAdapter.toJson(writer, value_.responseId)
    writer.endObject()
  }
}
