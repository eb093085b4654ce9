/*
 * Converts a single range, made of a max and a min BigDecimal, to and from a JSON object; both
 * values go through one decimal adapter, and unknown keys are skipped while reading.
 */
package com.zalveria.android.feature.discover.coin.details.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class FilterBoundariesDto_BoundariesList_Config_RangeJsonAdapter(moshi: Moshi) :
  JsonAdapter<FilterBoundariesDto.BoundariesList.Config.Range>() {
  /**
   * Index 0 must stay "max" and index 1 "min" to match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max", "min")

  private val decimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "max")

  /**
   * 69 = 21 for the prefix, 47 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("FilterBoundariesDto.BoundariesList.Config.Range").append(')') }

  override fun fromJson(reader: JsonReader): FilterBoundariesDto.BoundariesList.Config.Range {
    // Each bound stays null until its key is read, so a range may carry only one side; for example
    // {"min": 5} gives a null max and a min of 5.
    var max: BigDecimal? = null
    var min: BigDecimal? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> max = this.decimalAdapter.fromJson(reader)
        1 -> min = this.decimalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FilterBoundariesDto.BoundariesList.Config.Range(
        max = max,
        min = min
    )
  }

  /**
   * Both keys are always written, max first, even when a bound is null.
   */
  override fun toJson(writer: JsonWriter, `value`: FilterBoundariesDto.BoundariesList.Config.Range?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max")
    this.decimalAdapter.toJson(writer, `value`.max)
    writer.name("min")
    this.decimalAdapter.toJson(writer, `value`.min)
    writer.endObject()
  }
}
