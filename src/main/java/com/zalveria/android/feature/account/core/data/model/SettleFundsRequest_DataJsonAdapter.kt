/*
 * Converts SettleFundsRequest.Data to and from a JSON object with the keys credentialID, exchange
 * and symbol, using one delegate adapter per field taken from the Moshi instance. fromJson accepts
 * the keys in any order and matches them by index against options. Required fields are checked
 * only after the object closes. toJson writes all three keys in a fixed order.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

@Suppress("unused", "UNCHECKED_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType")
public class SettleFundsRequest_DataJsonAdapter(moshi: Moshi) : JsonAdapter<SettleFundsRequest.Data>() {
  /**
   * The key order fixes the indices selectName returns: 0 is credentialID, 1 is exchange and 2 is
   * symbol, so reordering these keys means reordering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("credentialID", "exchange", "symbol")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, setOf(), "xid")

  private val exchangeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "exchange")

  private val symbolAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "symbol")

  public override fun fromJson(reader: JsonReader): SettleFundsRequest.Data {
    reader.beginObject()
    var uuid: UUID? = null
    var exchange: String? = null
    var symbol: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for credentialID throws here instead of being stored, so xid can never be
        // built null.
        0 -> uuid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xid", "credentialID",
            reader)
        1 -> exchange = exchangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchange",
            "exchange", reader)
        // symbol is optional, so an absent key and a JSON null both leave it null.
        2 -> symbol = symbolAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key never reaches the when branches, so the check happens here; for example
    // {"exchange":"X"} ends with uuid still null and throws missingProperty for xid/credentialID.
    return SettleFundsRequest.Data(
        xid = uuid ?: throw Util.missingProperty("xid", "credentialID", reader),
        exchange = exchange ?: throw Util.missingProperty("exchange", "exchange", reader),
        symbol = symbol
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SettleFundsRequest.Data?) {
    if (value_ == null) {
      // Only non-null values are accepted; writing a nullable value needs nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("credentialID")
    uuidAdapter.toJson(writer, value_.xid)
    writer.name("exchange")
    exchangeAdapter.toJson(writer, value_.exchange)
    // A null symbol still goes through symbolAdapter, so whether it appears in the output depends
    // on the writer's null setting.
    writer.name("symbol")
    symbolAdapter.toJson(writer, value_.symbol)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SettleFundsRequest.Data").append(')')
    }
}
