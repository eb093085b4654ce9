/*
 * Converts AdvAlertOperandConstantDto to and from a JSON object whose only key is value, decoded
 * as a BigDecimal. fromJson rejects the object if value is absent or null. The type property is
 * neither read nor written, so every decoded object carries its default.
 */
package com.zalveria.android.feature.alert.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
public class AdvAlertOperandConstantDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdvAlertOperandConstantDto>() {
  private val options: Options = Options.of("value")

  private val adapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(),
      "value")

  /**
   * 48 is the exact length: 21 characters of "GeneratedJsonAdapter(", 26 of the class name and one
   * closing parenthesis.
   */
  public override fun toString(): String = StringBuilder(48)
      .append("GeneratedJsonAdapter(")
      .append("AdvAlertOperandConstantDto")
      .append(')') 
      .toString()

  public override fun fromJson(reader: JsonReader): AdvAlertOperandConstantDto {
    var value_: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null value fails here with unexpectedNull, while an absent key is caught
        // later by missingProperty. A "type" key in the input falls to the skip branch.
        0 -> value_ = adapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdvAlertOperandConstantDto(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AdvAlertOperandConstantDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    adapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
