/*
 * Converts AdvAlertOperandIndicatorDto to and from a JSON object with the keys indicator, params
 * and component. fromJson decodes each key through its own sub-adapter and then builds the DTO. It
 * requires indicator and params but lets component stay null. toJson writes the three keys in a
 * fixed order and never writes type, so decoded objects keep its default.
 */
package com.zalveria.android.feature.alert.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.IndicatorAlertParameter

@StabilityInferred(parameters = 0)
public class AdvAlertOperandIndicatorDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdvAlertOperandIndicatorDto>() {
  /**
   * Cases 0, 1 and 2 in fromJson refer to these names in this order.
   */
  private val options: Options = Options.of("indicator",
      "params",
      "component")

  private val adapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "indicator")

  private val adapter1: JsonAdapter<List<IndicatorAlertParameter>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IndicatorAlertParameter::class.java),
      emptySet(), "params")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "component")

  /**
   * 49 is the exact length: 21 characters of "GeneratedJsonAdapter(", 27 of the class name and one
   * closing parenthesis.
   */
  public override fun toString(): String = StringBuilder(49)
      .append("GeneratedJsonAdapter(")
      .append("AdvAlertOperandIndicatorDto")
      .append(')') 
      .toString()

  public override fun fromJson(reader: JsonReader): AdvAlertOperandIndicatorDto {
    var indicator: String? = null
    var params: List<IndicatorAlertParameter>? = null
    var component: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null indicator or params fails at once with unexpectedNull. For example,
        // {"indicator":null} throws here without waiting for the remaining keys.
        0 -> indicator = adapter.fromJson(reader) ?: throw Util.unexpectedNull("indicator",
            "indicator", reader)
        1 -> params = adapter1.fromJson(reader) ?: throw Util.unexpectedNull("params", "params",
            reader)
        2 -> component = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught here. For example, {"indicator":"x"} with no params throws
    // missingProperty for params, while a missing component just stays null.
    return AdvAlertOperandIndicatorDto(
        indicator = indicator ?: throw Util.missingProperty("indicator", "indicator", reader),
        params = params ?: throw Util.missingProperty("params", "params", reader),
        component = component
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AdvAlertOperandIndicatorDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("indicator")
    adapter.toJson(writer, value_.indicator)
    writer.name("params")
    adapter1.toJson(writer, value_.params)
    writer.name("component")
    nullableStringAdapter.toJson(writer, value_.component)
    writer.endObject()
  }
}
