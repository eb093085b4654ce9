/*
 * Converts ChartParamsDto to and from a JSON object with the keys snapToCandles and
 * snapToHorizontal, using one boxed Boolean adapter for both. Both properties are nullable and
 * have no defaults, so no presence mask is kept. A missing key and an explicit null both yield
 * null, and the primary constructor is always called directly.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// region generated
class ChartParamsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChartParamsDto>() {
  /**
   * selectName maps snapToCandles to 0 and snapToHorizontal to 1 for the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("snapToCandles", "snapToHorizontal"
      )

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "snapToCandles")

  override fun `fromJson`(reader: JsonReader): ChartParamsDto {
    var snapToCandles: Boolean? = null
    var snapToHorizontal: Boolean? = null
    reader.beginObject() 
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value replaces the earlier one.
        0 -> {
          // snapToCandles
          snapToCandles = booleanAdapter.fromJson(reader)
        }
        1 -> {
          // snapToHorizontal
          snapToHorizontal = booleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChartParamsDto(
        snapToCandles = snapToCandles,
        snapToHorizontal = snapToHorizontal
    )
  }

  override fun `toJson`(writer: JsonWriter, value_: ChartParamsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, so a null flag is emitted through the adapter rather than
    // omitted.
    writer.beginObject()
    writer.name("snapToCandles")
    booleanAdapter.toJson(writer, value_.snapToCandles)
    writer.name("snapToHorizontal")
    booleanAdapter.toJson(writer, value_.snapToHorizontal)
    writer.endObject()
  }

  /**
   * Capacity 36 equals 21 prefix characters, 14 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ChartParamsDto").append(')') }
}
// endregion
