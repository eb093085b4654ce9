/*
 * Maps ProductGroupDto to and from a JSON object with "groupId" and a "products" array, each
 * element going through the ProductDto adapter that Moshi resolves. Unknown keys are skipped and
 * missing ones stay null.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ProductGroupDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductGroupDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "products")

  private val groupIdAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "groupId")

  /**
   * The parameterized List<ProductDto> type makes Moshi build a list adapter that delegates each
   * element to the ProductDto adapter.
   */
  private val productsAdapter: JsonAdapter<List<ProductDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductDto::class.java),
          emptySet(), "products")

  override fun toString(): String = "GeneratedJsonAdapter(ProductGroupDto)"

  override fun fromJson(reader: JsonReader): ProductGroupDto {
    var groupId: String? = null
    var products: List<ProductDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> groupId = groupIdAdapter.fromJson(reader)
        // A JSON null yields a null list, and an empty array yields an empty list.
        1 -> products = productsAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductGroupDto(groupId = groupId, products = products)
  }

  override fun toJson(writer: JsonWriter, value_: ProductGroupDto?) {
    // Only a null value passed in throws; null fields inside it are handed to the field adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("groupId")
    groupIdAdapter.toJson(writer, value_.groupId)
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
