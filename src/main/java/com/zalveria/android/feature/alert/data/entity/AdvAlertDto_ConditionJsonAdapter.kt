/*
 * Converts AdvAlertDto.Condition to and from a JSON object with the keys timeframe, operands and
 * operation. Each value goes through its own sub-adapter, taken from Moshi at construction. Every
 * key is optional: fromJson leaves an absent key null, and toJson always writes all three keys in
 * a fixed order.
 */
package com.zalveria.android.feature.alert.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.model.enums.Timeframe
import unnamed.AdvAlertOperand
import unnamed.AlertOperation

@StabilityInferred(parameters = 0)
public class AdvAlertDto_ConditionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdvAlertDto.Condition>() {
  /**
   * Order matters here: selectName returns the index of the matching name, so cases 0, 1 and 2 in
   * fromJson must line up with timeframe, operands and operation in this order.
   */
  private val options: Options = Options.of("timeframe",
      "operands",
      "operation")

  private val adapter: JsonAdapter<Timeframe?> = moshi.adapter(Timeframe::class.java, emptySet(),
      "timeframe")

  private val nullableListOfAdvAlertOperandAdapter: JsonAdapter<List<AdvAlertOperand>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdvAlertOperand::class.java),
      emptySet(), "operands")

  private val adapter1: JsonAdapter<AlertOperation?> = moshi.adapter(AlertOperation::class.java,
      emptySet(), "operation")

  /**
   * The capacity of 43 is the exact length of the result: 21 characters of
   * "GeneratedJsonAdapter(", 21 of "AdvAlertDto.Condition" and one closing parenthesis.
   */
  public override fun toString(): String = StringBuilder(43)
      .append("GeneratedJsonAdapter(")
      .append("AdvAlertDto.Condition")
      .append(')') 
      .toString()

  public override fun fromJson(reader: JsonReader): AdvAlertDto.Condition {
    var timeframe: Timeframe? = null
    var operands: List<AdvAlertOperand>? = null
    var operation: AlertOperation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, its value is decoded again and overwrites the earlier one, so the last
      // occurrence wins.
      when (reader.selectName(options)) {
        0 -> timeframe = adapter.fromJson(reader)
        1 -> operands = nullableListOfAdvAlertOperandAdapter.fromJson(reader)
        2 -> operation = adapter1.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are positional in the order operation, operands, timeframe, so they depend on
    // the Condition constructor's parameter order, not on the order in which keys were read.
    return AdvAlertDto.Condition(operation, operands, timeframe)
  }

  public override fun toJson(writer: JsonWriter, value_: AdvAlertDto.Condition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timeframe")
    adapter.toJson(writer, value_.timeframe)
    writer.name("operands")
    nullableListOfAdvAlertOperandAdapter.toJson(writer, value_.operands)
    writer.name("operation")
    adapter1.toJson(writer, value_.operation)
    writer.endObject()
  }
}
