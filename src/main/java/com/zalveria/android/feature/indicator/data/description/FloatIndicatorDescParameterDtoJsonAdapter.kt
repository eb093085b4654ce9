/*
 * Converts FloatIndicatorDescParameterDto to and from a JSON object keyed id, n, mn, mx and d.
 * fromJson loops over the object's keys, sends each known one to the string or float adapter,
 * skips the rest and then builds the data class. toJson writes the five keys back in a fixed
 * order. The two adapters are resolved once from the given Moshi and reused on every call.
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
public class FloatIndicatorDescParameterDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FloatIndicatorDescParameterDto>() {
  /**
   * The branch numbers below are positions in this list: 2 is mn, 3 is mx and 4 is d.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "n", "mn", "mx", "d")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * One float adapter reads and writes mn, mx and d alike.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "minValue")

  override fun fromJson(reader: JsonReader): FloatIndicatorDescParameterDto {
    var id: String? = null
    var name: String? = null
    var minValue: Float? = null
    var maxValue: Float? = null
    var defaultValue: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> minValue = floatAdapter.fromJson(reader)
        3 -> maxValue = floatAdapter.fromJson(reader)
        4 -> defaultValue = floatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // No ordering between mn, mx and d is enforced, and a missing key leaves its field null.
    reader.endObject()
    return FloatIndicatorDescParameterDto(
        id = id,
        name = name,
        minValue = minValue,
        maxValue = maxValue,
        defaultValue = defaultValue
    )
  }

  override fun toJson(writer: JsonWriter, value: FloatIndicatorDescParameterDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("n")
    stringAdapter.toJson(writer, value.name)
    writer.name("mn")
    floatAdapter.toJson(writer, value.minValue)
    writer.name("mx")
    floatAdapter.toJson(writer, value.maxValue)
    writer.name("d")
    floatAdapter.toJson(writer, value.defaultValue)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("FloatIndicatorDescParameterDto").append(')') }
}
