/*
 * Maps ProductDto to and from a JSON object with "id" and "type", leaving both null when keys are
 * missing and skipping any other key.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.ProductType

public class ProductDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The ProductType adapter comes from the supplied Moshi, so how an unrecognised type string is
   * read depends on what is registered there.
   */
  private val typeAdapter: JsonAdapter<ProductType?> =
      moshi.adapter(ProductType::class.javaObjectType, emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(ProductDto)"

  override fun fromJson(reader: JsonReader): ProductDto {
    var id: String? = null
    var type: ProductType? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value.
        0 -> id = idAdapter.fromJson(reader)
        1 -> type = typeAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductDto(id = id, type = type)
  }

  override fun toJson(writer: JsonWriter, value_: ProductDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // Both keys are always written; whether null values appear in the output depends on the
    // writer's serializeNulls setting.
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
