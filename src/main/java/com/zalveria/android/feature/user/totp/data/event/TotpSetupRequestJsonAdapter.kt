/*
 * Converts TotpSetupRequest to and from a JSON object with deviceID and totpCode. deviceID is
 * required and non-null. totpCode may be null or absent, and both cases leave it null. Unknown
 * keys are skipped. toJson writes both names in a fixed order.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TotpSetupRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TotpSetupRequest>() {
  /**
   * Index 0 is deviceID and index 1 is totpCode. The property is deviceID, with an uppercase ID,
   * exactly as it appears in JSON.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceID", "totpCode")

  private val deviceIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceID")

  /**
   * The boxed Integer class is used so that the delegate can return null for a JSON null.
   */
  private val totpCodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totpCode")

  /**
   * The capacity 38 equals the length of GeneratedJsonAdapter(TotpSetupRequest).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TotpSetupRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): TotpSetupRequest {
    var _deviceId: String? = null
    var _totpCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _deviceId = deviceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceID", "deviceID", reader)
        // There is no null check here, so {"deviceID":"a","totpCode":null} and {"deviceID":"a"}
        // both yield totpCode = null.
        1 -> _totpCode = totpCodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only deviceID can fail as missing; totpCode is passed through as read.
    return TotpSetupRequest(
        deviceID = _deviceId ?: throw Util.missingProperty("deviceID", "deviceID", reader),
        totpCode = _totpCode
    )
  }

  override fun toJson(writer: JsonWriter, value: TotpSetupRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceID")
    deviceIdAdapter.toJson(writer, value.deviceID)
    writer.name("totpCode")
    // For a null code, the delegate writes a JSON null. JsonWriter then drops that name and value
    // unless serializeNulls is enabled.
    totpCodeAdapter.toJson(writer, value.totpCode)
    writer.endObject()
  }
}
