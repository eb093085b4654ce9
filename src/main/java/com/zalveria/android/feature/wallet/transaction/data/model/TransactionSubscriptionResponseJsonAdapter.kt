/*
 * Converts TransactionSubscriptionResponse to and from JSON with Moshi, mapping the wire key
 * clientID to the clientId property. Reading walks the object once. Each key is matched by its
 * position in options, and its value goes to a per-type adapter. The response is built only after
 * endObject. Writing emits the four keys in a fixed order.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TransactionSubscriptionResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<TransactionSubscriptionResponse>() {
  /**
   * The key order here fixes the indices 0 to 3 that selectName returns and fromJson switches on,
   * so reordering one without the other assigns values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientID", "code", "message",
      "data")

  private val clientIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  /**
   * Code and message share this single adapter because both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val dataAdapter: JsonAdapter<TransactionListDto?> =
      moshi.adapter(TransactionListDto::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): TransactionSubscriptionResponse {
    var clientId: String? = null
    var code: String? = null
    var message: String? = null
    var data: TransactionListDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null for clientID fails here, while an absent clientID key fails later
        // when the response is constructed.
        0 -> clientId = this.clientIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientId", "clientID", reader)
        1 -> code = this.nullableStringAdapter.fromJson(reader)
        2 -> message = this.nullableStringAdapter.fromJson(reader)
        3 -> data = this.dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values, nested ones included, are skipped, so extra server
          // fields do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // clientId is the only required key, and a missing code, message or data stays null. If a key
    // appears twice, the last value wins.
    return TransactionSubscriptionResponse(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientID", reader),
        code = code,
        message = message,
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TransactionSubscriptionResponse?) {
    if (value_ == null) {
      // This adapter never writes a null response itself; a caller that may pass null must wrap it
      // with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientID")
    this.clientIdAdapter.toJson(writer, value_.clientId)
    writer.name("code")
    this.nullableStringAdapter.toJson(writer, value_.code)
    writer.name("message")
    this.nullableStringAdapter.toJson(writer, value_.message)
    writer.name("data")
    this.dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("TransactionSubscriptionResponse").append(')') }
}
