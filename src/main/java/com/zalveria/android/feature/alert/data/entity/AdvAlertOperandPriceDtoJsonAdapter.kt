/*
 * Converts AdvAlertOperandPriceDto to and from JSON as an empty object, because its only property,
 * type, is never read or written.
 */
package com.zalveria.android.feature.alert.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
public class AdvAlertOperandPriceDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdvAlertOperandPriceDto>() {
  /**
   * An empty options set makes selectName return -1 for every name, so every key is skipped,
   * including type.
   */
  private val options: Options = Options.of()

  /**
   * 45 is the exact length: 21 characters of "GeneratedJsonAdapter(", 23 of the class name and one
   * closing parenthesis.
   */
  public override fun toString(): String = StringBuilder(45)
      .append("GeneratedJsonAdapter(")
      .append("AdvAlertOperandPriceDto")
      .append(')') 
      .toString()

  public override fun fromJson(reader: JsonReader): AdvAlertOperandPriceDto {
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
    return AdvAlertOperandPriceDto()
  }

  public override fun toJson(writer: JsonWriter, value_: AdvAlertOperandPriceDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
