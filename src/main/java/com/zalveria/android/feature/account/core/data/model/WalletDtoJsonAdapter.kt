/*
 * Reads and writes WalletDto JSON objects. Both scalar keys share one string adapter. The two list
 * keys use collection adapters built from parameterized List types, so each element goes to the
 * adapter for its element type, such as WalletBalanceWrapperDtoJsonAdapter for "bls". Unknown keys
 * are skipped, and missing keys stay null.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class WalletDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WalletDto>() {
  /**
   * The indices 0 to 3 that selectName returns follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "n", "bls", "uns")


  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "id")
      

  /**
   * Types.newParameterizedType builds the full List<WalletBalanceWrapperDto> type, because
   * List::class.java alone carries no element type.
   */
  private val nullableListOfWalletBalanceWrapperDtoAdapter:
      JsonAdapter<List<WalletBalanceWrapperDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      WalletBalanceWrapperDto::class.java), emptySet(), "balances")
      

  private val nullableListOfUnsettledDtoAdapter: JsonAdapter<List<UnsettledDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UnsettledDto::class.java), emptySet(),
      "unsettled")

  public override fun fromJson(reader: JsonReader): WalletDto {
    var id: String? = null
    var name: String? = null
    var balances: List<WalletBalanceWrapperDto>? = null
    var unsettled: List<UnsettledDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> id = stringAdapter.fromJson(reader)
          1 -> name = stringAdapter.fromJson(reader)
          2 -> balances = nullableListOfWalletBalanceWrapperDtoAdapter.fromJson(reader)
          3 -> unsettled = nullableListOfUnsettledDtoAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping both the name and its value leaves the reader at the next key.
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    return WalletDto(
        id = id,
        name = name,
        balances = balances,
        unsettled = unsettled,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WalletDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("n")
    stringAdapter.toJson(writer, value_.name)
    writer.name("bls")
    nullableListOfWalletBalanceWrapperDtoAdapter.toJson(writer, value_.balances)
    writer.name("uns")
    nullableListOfUnsettledDtoAdapter.toJson(writer, value_.unsettled)
    writer.endObject()
  }

  /**
   * A capacity of 31 is the exact label length: 21 characters for the prefix, 9 for WalletDto and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("WalletDto").append(')')
      }
}
