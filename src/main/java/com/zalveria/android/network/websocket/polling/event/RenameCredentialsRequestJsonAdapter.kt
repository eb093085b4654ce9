/*
 * Reads and writes RenameCredentialsRequest as JSON, requiring token, xid and n. fromJson gathers
 * values into nullable locals and builds the object only after endObject. As a result, an absent
 * required key fails with missingProperty, while an explicit JSON null fails at once with
 * unexpectedNull. The responseId key is not a constructor parameter, so it is applied onto the
 * built object afterwards. toJson writes the same four keys back out.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class RenameCredentialsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RenameCredentialsRequest>() {
  /**
   * Indices 0 to 3 correspond to the when branches below. responseId is listed so that its value
   * is read instead of skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "token", "xid", "n", "responseId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "xid")

  private val responseIdAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "responseId")

  override fun fromJson(reader: JsonReader): RenameCredentialsRequest {
    var token: String? = null
    var xid: UUID? = null
    var name: String? = null
    var responseId: String? = null
    // Records whether the key was seen at all, so that an explicit null can be told apart from an
    // absent key.
    var responseId_set: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
              "token", reader)
        1 ->
          xid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xid", "xid", reader)
        2 ->
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "n", reader)
        3 -> {
          responseId = responseIdAdapter.fromJson(reader)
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
    return RenameCredentialsRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        xid = xid ?: throw Util.missingProperty("xid", "xid", reader),
        name = name ?: throw Util.missingProperty("name", "n", reader)
    ).apply {
      // Only a present key overwrites the value set at construction. Input without responseId
      // leaves that value untouched, whereas "responseId":null sets it to null.
      if (responseId_set) {
        this.responseId = responseId
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: RenameCredentialsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("xid")
    uuidAdapter.toJson(writer, value_.xid)
    writer.name("n")
    stringAdapter.toJson(writer, value_.name)
    writer.name("responseId")
    responseIdAdapter.toJson(writer, value_.responseId)
    writer.endObject()
  }

  /**
   * The capacity of 46 is 21 characters for "GeneratedJsonAdapter(", plus 24 for the class name,
   * plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("RenameCredentialsRequest").append(')')
  }
}
