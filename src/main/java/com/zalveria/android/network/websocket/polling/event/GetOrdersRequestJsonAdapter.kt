/*
 * Converts GetOrdersRequest to and from JSON with Moshi. fromJson selects each key by its index in
 * the option table and reads it with a string or UUID adapter; token and xid are required, sym may
 * be null or absent, and responseId is applied after construction only if its key appeared. toJson
 * writes token, xid, sym and responseId in that order, nulls included.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class GetOrdersRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetOrdersRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "xid", "sym",
      "responseId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "credentialsId")

  /**
   * Shared by sym and responseId, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "instrumentId")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GetOrdersRequest").append(')') }

  override fun fromJson(reader: JsonReader): GetOrdersRequest {
    var token: String? = null
    var credentialsId: UUID? = null
    var instrumentId: String? = null
    var responseId: String? = null
    var responseId_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("token",
            "token", reader)
        // The error names the Kotlin property credentialsId first and the JSON key xid second, so
        // messages refer to both.
        1 -> credentialsId = uUIDAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("credentialsId",
            "xid", reader)
        // sym accepts an explicit null, and both an absent and a null sym give a null
        // instrumentId.
        2 -> instrumentId = nullableStringAdapter.fromJson(reader)
        3 -> {
          responseId = nullableStringAdapter.fromJson(reader)
          responseId_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetOrdersRequest(
        token = token ?: throw com.squareup.moshi.internal.Util.missingProperty("token", "token", reader),
        credentialsId = credentialsId ?: throw com.squareup.moshi.internal.Util.missingProperty("credentialsId", "xid",
            reader),
        instrumentId = instrumentId
    ).apply {
      // responseId is not a constructor parameter, so it is set on the built object; without the
      // flag an absent key would wipe whatever value the object already held.
      this.responseId = if (responseId_set) responseId else this.responseId
    }
  }

  override fun toJson(writer: JsonWriter, value: GetOrdersRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("xid")
    uUIDAdapter.toJson(writer, value.credentialsId)
    writer.name("sym")
    nullableStringAdapter.toJson(writer, value.instrumentId)
    writer.name("responseId")
    nullableStringAdapter.toJson(writer, value.responseId)
    writer.endObject()
  }
}
