/*
 * Moshi adapter for the Data wrapper inside GetAlertIndicatorDescResponse. Its only field,
 * indicators, is read and written through an adapter for List<IndicatorDescDto>. That adapter is
 * built from a parameterized type, so each list element goes through the adapter Moshi has for
 * IndicatorDescDto.
 */
package com.zalveria.android.feature.alert.data.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalveria.android.feature.indicator.data.description.IndicatorDescDto

@StabilityInferred(parameters = 0)
class GetAlertIndicatorDescResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAlertIndicatorDescResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("indicators")
  /**
   * Types.newParameterizedType keeps the element type, which a plain List class token would not
   * carry.
   */
  private val indicatorsAdapter: JsonAdapter<List<IndicatorDescDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IndicatorDescDto::class.java), emptySet(), "indicators")


  override fun fromJson(reader: JsonReader): GetAlertIndicatorDescResponse.Data {
    var indicators: List<IndicatorDescDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null indicators value throws here, while an empty array [] is accepted and yields an
        // empty list.
        0 -> indicators = indicatorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indicators", "indicators", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A Data object without the indicators key, such as {}, fails here with missingProperty.
    return GetAlertIndicatorDescResponse.Data(
        indicators = indicators ?: throw Util.missingProperty("indicators", "indicators", reader)
    )
  }

  /**
   * Writes only the indicators key, so unknown keys skipped while reading do not come back out.
   */
  override fun toJson(writer: JsonWriter, value: GetAlertIndicatorDescResponse.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("indicators")
    indicatorsAdapter.toJson(writer, value.indicators)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetAlertIndicatorDescResponse.Data)"
}
