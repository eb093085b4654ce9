/*
 * Converts TransactionUnsubscriptionRequest to and from JSON with Moshi, mapping clientIds to the
 * wire key clientIDs. fromJson reads keys in any order into local variables and skips unknown
 * ones. It then builds the request, and both token and clientIDs are required. toJson writes token
 * first and then the clientIDs array.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TransactionUnsubscriptionRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<TransactionUnsubscriptionRequest>() {
  /**
   * selectName returns 0 for token and 1 for clientIDs, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "clientIDs")

  private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * A parameterized List<String> type is needed so Moshi picks a collection adapter instead of a
   * raw List.
   */
  private val clientIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "clientIds")

  public override fun fromJson(reader: JsonReader): TransactionUnsubscriptionRequest {
    var token: String? = null
    var clientIds: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null for token or clientIDs is rejected immediately, unlike a key that is simply
        // absent.
        0 -> token = this.tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
            "token", reader)
        1 -> clientIds = this.clientIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientIds", "clientIDs",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported here as missing properties; an empty clientIDs array is accepted.
    return TransactionUnsubscriptionRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        clientIds = clientIds ?: throw Util.missingProperty("clientIds", "clientIDs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TransactionUnsubscriptionRequest?) {
    // A null request cannot be written without wrapping the adapter in nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    this.tokenAdapter.toJson(writer, value_.token)
    writer.name("clientIDs")
    this.clientIdsAdapter.toJson(writer, value_.clientIds)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("TransactionUnsubscriptionRequest").append(')') }
}
