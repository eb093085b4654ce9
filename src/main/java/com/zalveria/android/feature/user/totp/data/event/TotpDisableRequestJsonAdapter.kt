/*
 * Converts TotpDisableRequest to and from a JSON object with the single integer key totpCode.
 * fromJson reads the matched key through an int adapter and skips unknown keys. It throws on a
 * null value or a missing key. toJson writes the code unconditionally.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TotpDisableRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TotpDisableRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totpCode")

  /**
   * The delegate is requested for the primitive int class, not the boxed type that
   * TotpSetupRequest uses for its optional code.
   */
  private val totpCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "totpCode")

  /**
   * The capacity 40 equals the length of GeneratedJsonAdapter(TotpDisableRequest).
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TotpDisableRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): TotpDisableRequest {
    var _totpCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only index 0, the totpCode key, is stored; a null result is turned into an error.
        0 -> _totpCode = totpCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totpCode", "totpCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TotpDisableRequest(
        totpCode = _totpCode ?: throw Util.missingProperty("totpCode", "totpCode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TotpDisableRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totpCode")
    totpCodeAdapter.toJson(writer, value.totpCode)
    writer.endObject()
  }
}
