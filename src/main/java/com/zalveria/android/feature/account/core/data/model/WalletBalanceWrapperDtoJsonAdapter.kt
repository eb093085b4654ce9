/*
 * Converts WalletBalanceWrapperDto to and from JSON objects that use eight short keys. Reading
 * walks the object key by key and hands each known key to a per-type adapter; those adapters are
 * fields built once from the Moshi instance. The DTO is then built from whatever values were
 * collected. Writing emits all eight keys in a fixed order through the same adapters.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.VerificationStatus

public class WalletBalanceWrapperDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WalletBalanceWrapperDto>() {
  /**
   * The order of this list fixes the index that selectName returns, with "id" at 0 and "trg" at 7,
   * so reordering it would send values to the wrong properties in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "cur", "acc", "clsbl",
      "vrf", "dscr", "src", "trg")


  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "id")
      

  /**
   * Asks for the boxed Boolean type so the adapter's value can be null, matching the nullable
   * closeable property.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, emptySet(), "closeable")
  

  private val nullableVerificationStatusAdapter: JsonAdapter<VerificationStatus?> =
      moshi.adapter(VerificationStatus::class.java,
      emptySet(), "verification")
      

  /**
   * Shared by "src" and "trg", since both keys hold a WalletBalanceDto.
   */
  private val nullableWalletBalanceDtoAdapter: JsonAdapter<WalletBalanceDto?> =
      moshi.adapter(WalletBalanceDto::class.java,
      emptySet(), "sourceAssetBalance")
      

  public override fun fromJson(reader: JsonReader): WalletBalanceWrapperDto {
    // Each local starts as null, so a key missing from the input yields null in the result; a
    // repeated key keeps its last value.
    var id: String? = null
    var asset: String? = null
    var tokenAccount: String? = null
    var closeable: Boolean? = null
    var verification: VerificationStatus? = null
    var description: String? = null
    var sourceAssetBalance: WalletBalanceDto? = null
    var targetAssetBalance: WalletBalanceDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> id = stringAdapter.fromJson(reader)
          1 -> asset = stringAdapter.fromJson(reader)
          2 -> tokenAccount = stringAdapter.fromJson(reader)
          3 -> closeable = booleanAdapter.fromJson(reader)
          4 -> verification = nullableVerificationStatusAdapter.fromJson(reader)
          5 -> description = stringAdapter.fromJson(reader)
          6 -> sourceAssetBalance = nullableWalletBalanceDtoAdapter.fromJson(reader)
          7 -> targetAssetBalance = nullableWalletBalanceDtoAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // The value has to be skipped as well, or the next pass of the loop would call
            // selectName while the reader sits on a value.
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    return WalletBalanceWrapperDto(
        id = id,
        asset = asset,
        tokenAccount = tokenAccount,
        closeable = closeable,
        verification = verification,
        description = description,
        sourceAssetBalance = sourceAssetBalance,
        targetAssetBalance = targetAssetBalance,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WalletBalanceWrapperDto?) {
    if (value_ == null) {
      // A null DTO is rejected here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("cur")
    stringAdapter.toJson(writer, value_.asset)
    writer.name("acc")
    stringAdapter.toJson(writer, value_.tokenAccount)
    writer.name("clsbl")
    booleanAdapter.toJson(writer, value_.closeable)
    writer.name("vrf")
    nullableVerificationStatusAdapter.toJson(writer, value_.verification)
    writer.name("dscr")
    stringAdapter.toJson(writer, value_.description)
    writer.name("src")
    nullableWalletBalanceDtoAdapter.toJson(writer, value_.sourceAssetBalance)
    writer.name("trg")
    nullableWalletBalanceDtoAdapter.toJson(writer, value_.targetAssetBalance)
    writer.endObject()
  }

  /**
   * A capacity of 45 is the exact label length: 21 characters for the prefix, 23 for the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("WalletBalanceWrapperDto").append(')')
      }
}
