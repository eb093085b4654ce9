/*
 * Reads and writes the CurrencyNumber variant as a JSON object with "currency", "above" and
 * "below". The currency string is required, while both decimal bounds are optional, so reading
 * fails on a missing or null key only for currency. One BigDecimal adapter serves both bounds, and
 * writing always emits all three names in that order.
 */
package com.zalveria.android.feature.discover.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.discover.core.data.DiscoverFilterValuesDto.CurrencyNumber
import java.math.BigDecimal

class DiscoverFilterValuesDto_CurrencyNumberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrencyNumber>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "above", "below")

  private val currencyAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "currency")

  /**
   * Shared by both bounds, even though it is registered under the name "above".
   */
  private val decimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "above")

  /**
   * A capacity of 60 is the exact length of the string built here: 21 + 38 + 1 characters.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("DiscoverFilterValuesDto.CurrencyNumber").append(')')
      }

  override fun fromJson(reader: JsonReader): CurrencyNumber {
    var currency: String? = null
    var above: BigDecimal? = null
    var below: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"currency":"EUR","below":10} gives currency EUR, above null and below 10;
      // {"currency":null} throws unexpectedNull, and {} throws missingProperty after endObject.
      when (reader.selectName(options)) {
        0 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        1 -> above = decimalAdapter.fromJson(reader)
        2 -> below = decimalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CurrencyNumber(
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        above = above,
        below = below
    )
  }

  override fun toJson(writer: JsonWriter, `value`: CurrencyNumber?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    currencyAdapter.toJson(writer, `value`.currency)
    writer.name("above")
    decimalAdapter.toJson(writer, `value`.above)
    writer.name("below")
    decimalAdapter.toJson(writer, `value`.below)
    writer.endObject()
  }
}
