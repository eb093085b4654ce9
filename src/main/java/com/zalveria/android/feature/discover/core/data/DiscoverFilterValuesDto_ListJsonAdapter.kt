/*
 * Reads and writes the List variant as an object holding one required "values" array of strings.
 * Parsing the array is delegated to the adapter Moshi resolves for List<String>. This class only
 * finds that key, skips any others and checks that the key is present.
 */
package com.zalveria.android.feature.discover.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.discover.core.data.DiscoverFilterValuesDto.List

class DiscoverFilterValuesDto_ListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<List>() {
  private val options: JsonReader.Options = JsonReader.Options.of("values")

  /**
   * The parameterized type keeps the String element type, which a plain List class token would
   * lose to erasure.
   */
  private val valuesAdapter: JsonAdapter<kotlin.collections.List<String>> =
      moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, String::class.java),
      emptySet(), "values")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("DiscoverFilterValuesDto.List").append(')') }

  override fun fromJson(reader: JsonReader): List {
    var values: kotlin.collections.List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null array throws here, and an absent key throws missingProperty after the object
        // ends; an empty array is accepted as an empty list.
        0 -> values = valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return List(
        values = values ?: throw Util.missingProperty("values", "values", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: List?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("values")
    valuesAdapter.toJson(writer, `value`.values)
    writer.endObject()
  }
}
