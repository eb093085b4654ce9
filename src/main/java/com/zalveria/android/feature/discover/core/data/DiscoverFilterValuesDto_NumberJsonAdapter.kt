/*
 * Reads and writes the Number variant as an object with optional "above" and "below" decimals,
 * following the currency variant but without its required key. Because neither key is required,
 * reading never fails over a missing key, and an empty object yields a Number with both bounds
 * null.
 */
package com.zalveria.android.feature.discover.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.discover.core.data.DiscoverFilterValuesDto.Number
import java.math.BigDecimal

class DiscoverFilterValuesDto_NumberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Number>() {
  private val options: JsonReader.Options = JsonReader.Options.of("above", "below")

  private val decimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "above")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DiscoverFilterValuesDto.Number").append(')') }

  override fun fromJson(reader: JsonReader): Number {
    var above: BigDecimal? = null
    var below: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"above":5,"unit":"x"} gives above 5 and below null, and the "unit" key is
      // skipped; a later repeated "above" would replace the first one.
      when (reader.selectName(options)) {
        0 -> above = decimalAdapter.fromJson(reader)
        1 -> below = decimalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Number(
        above = above,
        below = below
    )
  }

  override fun toJson(writer: JsonWriter, `value`: Number?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written in the fixed order above then below, whatever order they were read in.
    writer.name("above")
    decimalAdapter.toJson(writer, `value`.above)
    writer.name("below")
    decimalAdapter.toJson(writer, `value`.below)
    writer.endObject()
  }
}
