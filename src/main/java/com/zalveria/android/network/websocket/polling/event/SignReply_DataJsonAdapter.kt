/*
 * Converts SignReply.Data to and from a JSON object whose single key is "signatures", which holds
 * a map of string to string. fromJson checks each key against a fixed options table and hands the
 * matching value to a nested map adapter. It skips every other key. toJson writes the same key
 * back through that adapter. The map is required: a JSON null value or a missing key makes the
 * read fail.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SignReply_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignReply.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("signatures")

  private val signaturesAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "signatures")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SignReply.Data").append(')') }

  public override fun fromJson(reader: JsonReader): SignReply.Data {
    var signatures: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once. If the key appears twice, the later value replaces the
        // earlier one.
        0 -> signatures =
            signaturesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signatures", "signatures",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SignReply.Data(
        signatures = signatures ?: throw Util.missingProperty("signatures", "signatures", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SignReply.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signatures")
    signaturesAdapter.toJson(writer, value_.signatures)
    writer.endObject()
  }
}
