/*
 * Converts TotpDeauthRequest to and from a JSON object with the single string key totpToken.
 * fromJson matches each key against options, passes the value to a delegate String adapter and
 * skips unknown keys. It throws if the token is null or never appears. toJson always writes the
 * one field.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TotpDeauthRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TotpDeauthRequest>() {
  /**
   * selectName returns 0 for totpToken and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("totpToken")

  private val totpTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "totpToken")

  /**
   * The capacity 39 equals the length of GeneratedJsonAdapter(TotpDeauthRequest).
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TotpDeauthRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): TotpDeauthRequest {
    var _totpToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, which is separate from the key being absent.
        0 -> _totpToken = totpTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totpToken", "totpToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves the local null, so it is reported as a missing property.
    return TotpDeauthRequest(
        totpToken = _totpToken ?: throw Util.missingProperty("totpToken", "totpToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TotpDeauthRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totpToken")
    totpTokenAdapter.toJson(writer, value.totpToken)
    writer.endObject()
  }
}
