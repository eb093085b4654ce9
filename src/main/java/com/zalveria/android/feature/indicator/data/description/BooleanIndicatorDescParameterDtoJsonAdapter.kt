/*
 * Converts BooleanIndicatorDescParameterDto to and from a JSON object keyed id, n and d. fromJson
 * routes each known key to its value adapter, skips unknown keys and then builds the data class;
 * toJson writes all three keys in a fixed order. The value adapters are obtained once from the
 * given Moshi, at construction, and reused on every call.
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
public class BooleanIndicatorDescParameterDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<BooleanIndicatorDescParameterDto>() {
  /**
   * selectName returns a key's index in this list, so this order fixes the 0, 1 and 2 branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "n", "d")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val defaultValueAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "defaultValue")

  override fun fromJson(reader: JsonReader): BooleanIndicatorDescParameterDto {
    var id: String? = null
    var name: String? = null
    var defaultValue: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> defaultValue = defaultValueAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A key absent from the input leaves its field null, and a key repeated in the input keeps its
    // last value.
    reader.endObject()
    return BooleanIndicatorDescParameterDto(
        id = id,
        name = name,
        defaultValue = defaultValue
    )
  }

  override fun toJson(writer: JsonWriter, value: BooleanIndicatorDescParameterDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("n")
    stringAdapter.toJson(writer, value.name)
    writer.name("d")
    defaultValueAdapter.toJson(writer, value.defaultValue)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("BooleanIndicatorDescParameterDto").append(')') }
}
