/*
 * Converts DiscoverFilterDto to and from a JSON object with the keys "filter" and "values",
 * passing each value to the adapter Moshi supplies for its type. Reading matches each key by its
 * index in the options table and skips unknown keys. It builds the DTO only after the object
 * closes, so a missing key fails at the end rather than when it is first noticed. Writing emits
 * both keys in a fixed order.
 */
package com.zalveria.android.feature.discover.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.DiscoverFilter
import unnamed.DiscoverFilterValues

class DiscoverFilterDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiscoverFilterDto>() {
  /**
   * The order of names here sets the branch numbers in fromJson: "filter" is 0, "values" is 1, and
   * any other key is -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("filter", "values")

  private val filterAdapter: JsonAdapter<DiscoverFilter> =
      moshi.adapter(DiscoverFilter::class.java, emptySet(), "filter")

  private val valuesAdapter: JsonAdapter<DiscoverFilterValues> =
      moshi.adapter(DiscoverFilterValues::class.java, emptySet(), "values")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DiscoverFilterDto").append(')') }

  override fun fromJson(reader: JsonReader): DiscoverFilterDto {
    var filter: DiscoverFilter? = null
    var values: DiscoverFilterValues? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, while a JSON null for either key throws at
      // once instead of being kept.
      when (reader.selectName(options)) {
        0 -> filter = filterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filter",
            "filter", reader)
        1 -> values = valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values",
            "values", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DiscoverFilterDto(
        filter = filter ?: throw Util.missingProperty("filter", "filter", reader),
        values = values ?: throw Util.missingProperty("values", "values", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: DiscoverFilterDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter")
    filterAdapter.toJson(writer, `value`.filter)
    writer.name("values")
    valuesAdapter.toJson(writer, `value`.values)
    writer.endObject()
  }
}
