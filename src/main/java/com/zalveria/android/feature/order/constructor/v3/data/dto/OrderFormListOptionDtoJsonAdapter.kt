/*
 * Reads and writes OrderFormListOptionDto as a JSON object with the keys id and label, using one
 * nullable String adapter from Moshi for both values. fromJson matches each key by its index in
 * the options table, skips unknown keys and leaves absent keys null. toJson writes both keys, null
 * or not.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OrderFormListOptionDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderFormListOptionDto>() {
  /**
   * Index 0 is id and 1 is label, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): OrderFormListOptionDto {
    var id: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> label = stringAdapter.fromJson(reader)
        -1 -> {
          // selectName gives -1 for a key not in options, so the key and then its value are
          // skipped and the loop sees the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderFormListOptionDto(id = id, label = label)
  }

  public override fun toJson(writer: JsonWriter, value_: OrderFormListOptionDto?) {
    // Only a null object is rejected here; a null id or label is written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }

  /**
   * 44 is only the builder's starting capacity; the text is
   * GeneratedJsonAdapter(OrderFormListOptionDto).
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("OrderFormListOptionDto").append(')') }
}
