/*
 * Converts TransactionChannelDto to and from JSON, mapping the wire names credentialID, coin and
 * limit to xid, asset and limit. Reading fills local variables while walking the object, then
 * builds the DTO. Writing emits all three names in a fixed order. Field values go through adapters
 * taken from the Moshi instance passed in.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class TransactionChannelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionChannelDto>() {
  /**
   * selectName returns the index of a name in this list, so the order must match the when branches
   * in fromJson: 0 is credentialID, 1 is coin, 2 is limit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("credentialID", "coin", "limit")

  private val xidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "xid")

  private val assetAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "asset")

  private val limitAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "limit")

  override fun fromJson(reader: JsonReader): TransactionChannelDto {
    var xid: UUID? = null
    var asset: String? = null
    var limit: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for credentialID fails at once, while a missing key is only caught after the
        // loop.
        0 -> xid = xidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xid", "credentialID",
            reader)
        1 -> asset = assetAdapter.fromJson(reader)
        2 -> limit = limitAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TransactionChannelDto(
        xid = xid ?: throw Util.missingProperty("xid", "credentialID", reader),
        asset = asset,
        limit = limit
    )
  }

  override fun toJson(writer: JsonWriter, value_: TransactionChannelDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("credentialID")
    xidAdapter.toJson(writer, value_.xid)
    writer.name("coin")
    assetAdapter.toJson(writer, value_.asset)
    writer.name("limit")
    limitAdapter.toJson(writer, value_.limit)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("TransactionChannelDto").append(')')
  }
}
