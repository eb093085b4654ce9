package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import unnamed.FeeScale

internal class OrderFormDecimalDto_FeeParamsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderFormDecimalDto.FeeParamsDto>() {
  /**
   * Index 0 is "value" and index 1 is "scale"; the when in fromJson depends on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "scale")

  private val valueAdapter: JsonAdapter<BigDecimal?> = moshi.adapter<BigDecimal?>(BigDecimal::class.java,
      emptySet(), "value")

  private val scaleAdapter: JsonAdapter<FeeScale?> = moshi.adapter<FeeScale?>(FeeScale::class.java, emptySet(),
      "scale")

  public override fun fromJson(reader: JsonReader): OrderFormDecimalDto.FeeParamsDto {
    var value: BigDecimal? = null
    var scale: FeeScale? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value = valueAdapter.fromJson(reader)
        1 -> scale = scaleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both name and value are consumed so parsing resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderFormDecimalDto.FeeParamsDto(
        value = value,
        scale = scale,
    )
  }

  /**
   * Null input throws; wrap the adapter in nullSafe to allow it.
   */
  public override fun toJson(writer: JsonWriter, value_: OrderFormDecimalDto.FeeParamsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.name("scale")
    scaleAdapter.toJson(writer, value_.scale)
    writer.endObject()
  }

  /**
   * 54 equals 21 plus the 32 characters of the nested type name plus 1.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("OrderFormDecimalDto.FeeParamsDto").append(')') }
}
