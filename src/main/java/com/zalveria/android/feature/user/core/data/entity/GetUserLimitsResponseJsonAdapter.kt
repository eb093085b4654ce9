/*
 * Reads and writes GetUserLimitsResponse as a JSON object by hand. fromJson walks the keys once,
 * collects the four values into locals and builds the response at the end, while toJson emits the
 * same four keys in a fixed order. The adapters are built once in the constructor and reused for
 * every call.
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import unnamed.UserStatus

class GetUserLimitsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetUserLimitsResponse>() {
  private val nameOptions = JsonReader.Options.of("responseId", "code", "message", "limits")

  /**
   * A single nullable String adapter serves responseId, code and message alike.
   */
  private val responseIdAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "responseId")

  private val limitsAdapter =
    moshi.adapter<Map<UserStatus, LimitsDto>?>(
      Types.newParameterizedType(Map::class.java, UserStatus::class.java, LimitsDto::class.java),
      emptySet(),
      "limits",
    )

  override fun fromJson(reader: JsonReader): GetUserLimitsResponse {
    var responseId: String? = null
    var code: String? = null
    var message: String? = null
    var limits: Map<UserStatus, LimitsDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in nameOptions, so the indexes below must follow
      // that list's order; a key that is not in the list gives -1.
      when (reader.selectName(nameOptions)) {
        0 -> responseId = responseIdAdapter.fromJson(reader)
        1 -> code = responseIdAdapter.fromJson(reader)
        2 -> message = responseIdAdapter.fromJson(reader)
        3 -> limits = limitsAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Keys absent from the input leave their field null, and a repeated key keeps its last value.
    return GetUserLimitsResponse(
      responseId = responseId,
      code = code,
      message = message,
      limits = limits,
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetUserLimitsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("responseId")
    responseIdAdapter.toJson(writer, value_.responseId)

    writer.name("code")
    responseIdAdapter.toJson(writer, value_.code)

    writer.name("message")
    responseIdAdapter.toJson(writer, value_.message)

    writer.name("limits")
    limitsAdapter.toJson(writer, value_.limits)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetUserLimitsResponse)"
}
