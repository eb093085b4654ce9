/*
 * Maps PurchaseDto to and from a JSON object keyed by id, bp, pt, pd and ed. Four sub-adapters,
 * for String, the two enums and Date, are fetched from Moshi once at construction, and both date
 * fields share the Date adapter. Reading fills locals and builds the DTO after endObject. Writing
 * emits all five keys in order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.ProductType
import com.zalveria.android.model.enums.PurchaseProvider
import java.util.Date

class PurchaseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "bp", "pt", "pd", "ed")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "productId")

  private val nullablePurchaseProviderAdapter: JsonAdapter<PurchaseProvider?> =
      moshi.adapter(PurchaseProvider::class.java, emptySet(), "provider")

  private val nullableProductTypeAdapter: JsonAdapter<ProductType?> =
      moshi.adapter(ProductType::class.java, emptySet(), "type")

  /**
   * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must provide one;
   * otherwise this lookup throws when the adapter is constructed, not on the first parse.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "purchaseDate")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PurchaseDto").append(')') }

  public override fun fromJson(reader: JsonReader): Any {
    var productId: String? = null
    var provider: PurchaseProvider? = null
    var type: ProductType? = null
    var purchaseDate: Date? = null
    var expirationDate: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1 and is skipped together with its value; a repeated key overwrites
      // the earlier one, so an object with "pd" twice keeps the second date.
      when (reader.selectName(options)) {
        0 -> productId = nullableStringAdapter.fromJson(reader)
        1 -> provider = nullablePurchaseProviderAdapter.fromJson(reader)
        2 -> type = nullableProductTypeAdapter.fromJson(reader)
        3 -> purchaseDate = nullableDateAdapter.fromJson(reader)
        4 -> expirationDate = nullableDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PurchaseDto(
        productId = productId,
        provider = provider,
        type = type,
        purchaseDate = purchaseDate,
        expirationDate = expirationDate,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Any?) {
    // A null top-level value is refused here, and callers that want null output must wrap the
    // adapter with nullSafe(); null fields inside a PurchaseDto are still passed on to the
    // nullable sub-adapters.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    value_ as PurchaseDto
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.productId)
    writer.name("bp")
    nullablePurchaseProviderAdapter.toJson(writer, value_.provider)
    writer.name("pt")
    nullableProductTypeAdapter.toJson(writer, value_.type)
    writer.name("pd")
    nullableDateAdapter.toJson(writer, value_.purchaseDate)
    writer.name("ed")
    nullableDateAdapter.toJson(writer, value_.expirationDate)
    writer.endObject()
  }
}
