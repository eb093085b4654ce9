/*
 * Converts RemoveCredentialsResponse to and from JSON by hand, using Moshi's streaming reader and
 * writer. The options table fixes which index each known key maps to in fromJson. Two delegate
 * adapters, built once from the Moshi instance passed in, handle the string fields and the
 * credentials list. Every field is nullable, so a missing key just leaves that field null rather
 * than failing.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RemoveCredentialsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoveCredentialsResponse>() {
  /**
   * Order matters: selectName returns a key's position in this table. Reordering these names would
   * require the when branches in fromJson to be changed to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "responseId", "creds", "code", "message")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "responseId")

  private val credentialsListAdapter: JsonAdapter<List<CredentialsDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CredentialsDto::class.java), emptySet(), "credentials")

  override fun fromJson(reader: JsonReader): RemoveCredentialsResponse {
    var responseId: String? = null
    var credentials: List<CredentialsDto>? = null
    var code: String? = null
    var message: String? = null

    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one. For example,
    // {"code":"E1","x":[1],"message":null} gives code E1, skips x, and leaves responseId,
    // credentials and message null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseId = stringAdapter.fromJson(reader)
        1 -> credentials = credentialsListAdapter.fromJson(reader)
        2 -> code = stringAdapter.fromJson(reader)
        3 -> message = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoveCredentialsResponse(
        responseId = responseId,
        credentials = credentials,
        code = code,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoveCredentialsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written in a fixed order. For null fields, the writer's serializeNulls
    // setting decides whether the key appears at all.
    writer.beginObject()
    writer.name("responseId")
    stringAdapter.toJson(writer, value_.responseId)
    writer.name("creds")
    credentialsListAdapter.toJson(writer, value_.credentials)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * The capacity of 47 is the 21 characters of "GeneratedJsonAdapter(", plus 25 for the class
   * name, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("RemoveCredentialsResponse").append(')')
  }
}
