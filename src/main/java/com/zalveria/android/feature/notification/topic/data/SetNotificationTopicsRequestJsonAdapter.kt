/*
 * Writes SetNotificationTopicsRequest as a JSON object with token, deviceID, a nested data object
 * and responseId, and reads it back. The three constructor fields are required: an explicit null
 * fails at once with unexpectedNull, and a missing key fails after the object closes with
 * missingProperty. responseId is not a constructor parameter, so it is assigned to the built
 * object afterwards, and only if its key was present. The nested data goes through the adapter
 * Moshi resolves for NotificationTopicsData.
 */
package com.zalveria.android.feature.notification.topic.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SetNotificationTopicsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetNotificationTopicsRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("token", "deviceID", "data", "responseId")

  /**
   * This non-null string adapter is shared by token and deviceID.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

  private val dataAdapter: JsonAdapter<NotificationTopicsData> = moshi.adapter(NotificationTopicsData::class.java,
      emptySet(), "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

  override fun toJson(writer: JsonWriter, value: SetNotificationTopicsRequest?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("deviceID")
    stringAdapter.toJson(writer, value.deviceId)
    writer.name("data")
    dataAdapter.toJson(writer, value.`data`)
    writer.name("responseId")
    nullableStringAdapter.toJson(writer, value.responseId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SetNotificationTopicsRequest {
    reader.beginObject()
    // Presence is tracked apart from the value because a JSON null still counts as set.
    // {"responseId": null} assigns null, while a missing key leaves the object's own default in
    // place.
    var responseIdSet: Boolean = false
    var token: String? = null
    var deviceId: String? = null
    var `data`: NotificationTopicsData? = null
    var responseId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error arguments give the Kotlin property name first and the JSON key second, which is
        // why deviceId and deviceID differ on the next line.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        1 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceID", reader)
        2 -> `data` = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        3 -> {
          responseId = nullableStringAdapter.fromJson(reader)
          responseIdSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-key checks run only here, after endObject. A duplicated key is not an error; the
    // last value read wins.
    return SetNotificationTopicsRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceID", reader),
        data = `data` ?: throw Util.missingProperty("data_", "data", reader)
    ).also { if (responseIdSet) it.responseId = responseId }
  }

  override fun toString(): String = "GeneratedJsonAdapter(SetNotificationTopicsRequest)"
}
