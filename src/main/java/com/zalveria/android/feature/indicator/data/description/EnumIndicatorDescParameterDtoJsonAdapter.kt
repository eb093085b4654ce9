/*
 * Converts EnumIndicatorDescParameterDto to and from a JSON object keyed id, n, d and vs. fromJson
 * sends each known key to the string or list adapter, skips unknown keys and builds the data class
 * from whatever was read; toJson writes the four keys back in a fixed order. Both adapters come
 * from the given Moshi once, at construction.
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION")
public class EnumIndicatorDescParameterDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<EnumIndicatorDescParameterDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "n", "d", "vs")

  /**
   * One string adapter serves id, n and d alike.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Types.newParameterizedType describes List<String> at runtime, since the element type is erased
   * from List::class.java.
   */
  private val valuesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "values")

  override fun fromJson(reader: JsonReader): EnumIndicatorDescParameterDto {
    var id: String? = null
    var name: String? = null
    var defaultValue: String? = null
    var values: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> defaultValue = stringAdapter.fromJson(reader)
        3 -> values = valuesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Nothing checks that d appears in vs; each is stored as read, and missing keys stay null.
    reader.endObject()
    return EnumIndicatorDescParameterDto(
        id = id,
        name = name,
        defaultValue = defaultValue,
        values = values
    )
  }

  override fun toJson(writer: JsonWriter, value: EnumIndicatorDescParameterDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("n")
    stringAdapter.toJson(writer, value.name)
    writer.name("d")
    stringAdapter.toJson(writer, value.defaultValue)
    writer.name("vs")
    valuesAdapter.toJson(writer, value.values)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("EnumIndicatorDescParameterDto").append(')') }
}
