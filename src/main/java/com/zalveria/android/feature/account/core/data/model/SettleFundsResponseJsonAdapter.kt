/*
 * Reads and writes SettleFundsResponse as a JSON object with the keys responseId, code, message
 * and data. One String adapter serves all three text fields, and data is handed to Moshi's adapter
 * for SettleFundsResultDto. Every field is nullable, so fromJson never reports a missing property:
 * an absent key and a JSON null both leave the field null. toJson always writes the four keys in
 * the same order.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "UNCHECKED_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType")
public class SettleFundsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SettleFundsResponse>() {
  /**
   * Indices 0 to 3 follow this key order and must match the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("responseId", "code", "message", "data")

  /**
   * Shared by responseId, code and message, because all three are nullable strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "responseId")

  private val settleResultAdapter: JsonAdapter<SettleFundsResultDto?> =
      moshi.adapter(SettleFundsResultDto::class.java, setOf(), "settleResult")

  public override fun fromJson(reader: JsonReader): SettleFundsResponse {
    reader.beginObject()
    var responseId: String? = null
    var code: String? = null
    var message: String? = null
    var settleResult: SettleFundsResultDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseId = stringAdapter.fromJson(reader)
        1 -> code = stringAdapter.fromJson(reader)
        2 -> message = stringAdapter.fromJson(reader)
        3 -> settleResult = settleResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // No required-field check follows, so an empty object {} yields a response with all four
    // fields null.
    reader.endObject()
    return SettleFundsResponse(
        responseId = responseId,
        code = code,
        message = message,
        settleResult = settleResult
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SettleFundsResponse?) {
    if (value_ == null) {
      // Only non-null values are accepted; writing a nullable value needs nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseId")
    stringAdapter.toJson(writer, value_.responseId)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    // The key is data rather than the property name, matching the @Json name on settleResult, so
    // output reads back through fromJson.
    writer.name("data")
    settleResultAdapter.toJson(writer, value_.settleResult)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SettleFundsResponse").append(')')
    }
}
