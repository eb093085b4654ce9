/*
 * Reads and writes the Flag variant, which has no fields: any JSON object, whatever its keys,
 * becomes a new Flag, and every Flag is written as an empty object {}.
 */
package com.zalveria.android.feature.discover.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.discover.core.data.DiscoverFilterValuesDto.Flag

class DiscoverFilterValuesDto_FlagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Flag>() {
  /**
   * With no names in the table, selectName returns -1 for every key, so the loop just skips each
   * name and its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("DiscoverFilterValuesDto.Flag").append(')') }

  override fun fromJson(reader: JsonReader): Flag {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Flag()
  }

  override fun toJson(writer: JsonWriter, `value`: Flag?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
