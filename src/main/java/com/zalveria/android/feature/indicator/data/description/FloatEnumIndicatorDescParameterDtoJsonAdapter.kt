/*
 * Converts FloatEnumIndicatorDescParameterDto to and from a JSON object keyed id, n, d and vs,
 * where d is a single float and vs a list of floats. fromJson matches each key against the options
 * list, reads its value with the fitting adapter, skips unknown keys and builds the data class.
 * toJson writes all four keys in a fixed order. Adapters are resolved once from the given Moshi at
 * construction.
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION")
public class FloatEnumIndicatorDescParameterDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FloatEnumIndicatorDescParameterDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "n", "d", "vs")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * javaObjectType selects the boxed java.lang.Float, matching the nullable Float? field type.
   */
  private val defaultValueAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "defaultValue")

  /**
   * The list element is also the boxed Float type, because a List cannot hold primitive floats.
   */
  private val valuesAdapter: JsonAdapter<List<Float>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
      emptySet(), "values")

  override fun fromJson(reader: JsonReader): FloatEnumIndicatorDescParameterDto {
    var id: String? = null
    var name: String? = null
    var defaultValue: Float? = null
    var values: List<Float>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> defaultValue = defaultValueAdapter.fromJson(reader)
        3 -> values = valuesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Nothing checks that d is among vs, and absent keys leave their fields null.
    reader.endObject()
    return FloatEnumIndicatorDescParameterDto(
        id = id,
        name = name,
        defaultValue = defaultValue,
        values = values
    )
  }

  override fun toJson(writer: JsonWriter, value: FloatEnumIndicatorDescParameterDto?) {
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
    writer.name("vs")
    valuesAdapter.toJson(writer, value.values)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("FloatEnumIndicatorDescParameterDto").append(')') }
}
