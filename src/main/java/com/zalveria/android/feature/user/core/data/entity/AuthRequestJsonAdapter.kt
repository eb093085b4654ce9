/*
 * Converts AuthRequest to and from JSON objects with the keys "token", "totpToken" and
 * "responseId". fromJson collects values into locals while scanning keys, builds the object from
 * the two constructor fields, and then assigns responseId afterwards only if its key appeared.
 * toJson writes all three keys in a fixed order.
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "totpToken",
      "responseId")

  private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val totpTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "totpToken")

  public override fun fromJson(reader: JsonReader): AuthRequest {
    var token: String? = null
    var totpToken: String? = null
    var responseId: String? = null
    // Records whether "responseId" appeared, so a JSON null is still assigned while an absent key
    // leaves the constructor's value untouched.
    var _set__responseId: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once, but a missing key fails only after the whole object is
        // read; a repeated key keeps the last value.
        0 -> token = tokenAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("token", "token", reader)
        1 -> totpToken = totpTokenAdapter.fromJson(reader)
        2 -> {
          responseId = totpTokenAdapter.fromJson(reader)
          _set__responseId = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val _result: AuthRequest = AuthRequest(
      token = token ?: throw Util.missingProperty("token", "token", reader),
      totpToken = totpToken,
    )
    if (_set__responseId) {
      _result.responseId = responseId
    }
    return _result
  }

  public override fun toJson(writer: JsonWriter, `value`: AuthRequest?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    tokenAdapter.toJson(writer, `value`.token)
    writer.name("totpToken")
    totpTokenAdapter.toJson(writer, `value`.totpToken)
    writer.name("responseId")
    totpTokenAdapter.toJson(writer, `value`.responseId)
    writer.endObject()
  }

  /**
   * The capacity of 33 is the exact length: 21 characters for "GeneratedJsonAdapter(", 11 for
   * "AuthRequest" and 1 for ")".
   */
  public override fun toString(): String =
      buildString(33) {
        append("GeneratedJsonAdapter(").append("AuthRequest").append(')')
      }
}
