/*
 * Reads and writes SettleFundsResultDto as a JSON object with two list-valued keys. Each list gets
 * its own adapter, built from a parameterized type so Moshi decodes every element with the element
 * type's adapter. fromJson skips unknown keys and leaves a missing list null. toJson writes both
 * keys in a fixed order.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto

@Suppress("unused", "UNCHECKED_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType")
public class SettleFundsResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SettleFundsResultDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transactionIDs", "attributes")

  /**
   * Building the parameterized type List<String> keeps the element type; asking for the raw List
   * class would lose it.
   */
  private val transactionIdsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
      "transactionIds")

  /**
   * Each array element is decoded by Moshi's adapter for TransactionAttributesDto.
   */
  private val attributesAdapter: JsonAdapter<List<TransactionAttributesDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TransactionAttributesDto::class.java), setOf(),
      "attributes")

  public override fun fromJson(reader: JsonReader): SettleFundsResultDto {
    reader.beginObject()
    var transactionIds: List<String>? = null
    var attributes: List<TransactionAttributesDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list, while an absent key or a JSON null leaves the field
        // null.
        0 -> transactionIds = transactionIdsAdapter.fromJson(reader)
        1 -> attributes = attributesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name discards an unknown key's whole value,
          // including nested structures.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SettleFundsResultDto(
        transactionIds = transactionIds,
        attributes = attributes
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SettleFundsResultDto?) {
    if (value_ == null) {
      // Only non-null values are accepted; writing a nullable value needs nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is spelled transactionIDs, unlike the property transactionIds, so it must stay in
    // step with the model's @Json name.
    writer.name("transactionIDs")
    transactionIdsAdapter.toJson(writer, value_.transactionIds)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SettleFundsResultDto").append(')')
    }
}
