/*
 * Reads and writes OrderFormCompositeDto as a JSON object. fromJson matches keys against three
 * options, decodes id and type with one string adapter and "fields" with a list adapter, then
 * builds the DTO. toJson writes the same three keys in that order, passing nulls through to the
 * delegates.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import unnamed.FormFieldDto

// Code formatting may not match the original source.
public class OrderFormCompositeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderFormCompositeDto>() {
  /**
   * The option indices match the cases in fromJson. The JSON key is "fields" even though the
   * Kotlin property is components.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "fields")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * FormFieldDto is an interface, so each list element is decoded only by whatever adapter this
   * Moshi instance supplies for it.
   */
  private val componentsAdapter: JsonAdapter<List<FormFieldDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FormFieldDto::class.java), emptySet(),
      "components")

  public override fun fromJson(reader: JsonReader): OrderFormCompositeDto {
    var id: String? = null
    var type: String? = null
    var components: List<FormFieldDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        // A missing "fields" key leaves components null, which later makes toFormField return null
        // for the whole group.
        2 -> components = componentsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderFormCompositeDto(
        id = id,
        type = type,
        components = components,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OrderFormCompositeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("fields")
    componentsAdapter.toJson(writer, value_.components)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(OrderFormCompositeDto)"
}
