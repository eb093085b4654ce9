/*
 * Converts GetAlertIndicatorDescResponse to and from JSON with Moshi. fromJson collects the four
 * fields into nullable locals in whatever order the keys arrive. It checks the required ones only
 * once the object closes. The nested data object is handed to whatever adapter Moshi supplies for
 * the Data class.
 */
package com.zalveria.android.feature.alert.data.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class GetAlertIndicatorDescResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetAlertIndicatorDescResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseId", "code", "message", "data")
  /**
   * One non-null string adapter serves both responseId and code, since both must be non-null
   * strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "responseId")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
  private val dataAdapter: JsonAdapter<GetAlertIndicatorDescResponse.Data> =
      moshi.adapter(GetAlertIndicatorDescResponse.Data::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): GetAlertIndicatorDescResponse {
    var responseId: String? = null
    var code: String? = null
    var message: String? = null
    var data: GetAlertIndicatorDescResponse.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null for responseId, code or data throws at once through unexpectedNull. A
        // missing key is caught only after endObject, by missingProperty. For example,
        // {"code":"0","data":{...}} fails on responseId.
        0 -> responseId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseId",
            "responseId", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // message may be null or absent; either way it ends as null and nothing throws.
        2 -> message = nullableStringAdapter.fromJson(reader)
        3 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAlertIndicatorDescResponse(
        responseId = responseId ?: throw Util.missingProperty("responseId", "responseId", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message,
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Writes the keys in the fixed order responseId, code, message, data. The writer's
   * serializeNulls setting decides whether a null message appears in the output.
   */
  override fun toJson(writer: JsonWriter, value: GetAlertIndicatorDescResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("responseId")
    stringAdapter.toJson(writer, value.responseId)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetAlertIndicatorDescResponse)"
}
