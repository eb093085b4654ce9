/*
 * Reads and writes IndicatorDescParameterDto with Moshi. Only the "id" key is known here: fromJson
 * skips every other key and always builds the base class, never a subclass.
 */
package com.zalveria.android.feature.indicator.data.description

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class IndicatorDescParameterDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<IndicatorDescParameterDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id")

  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Fields that only subclasses declare, such as "n", "d" and "vs" in
   * IntEnumIndicatorDescParameterDto, fall into the -1 branch and are dropped.
   */
  public override fun fromJson(reader: JsonReader): IndicatorDescParameterDto? {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          id = this.idAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "id" leaves id null. A repeated "id" keeps the last value read.
    return IndicatorDescParameterDto(
        id = id
    )
  }

  /**
   * Writes only "id", even when the value is a subclass instance with more properties.
   */
  public override fun toJson(writer: JsonWriter, value_: IndicatorDescParameterDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("IndicatorDescParameterDto").append(')') }
}
