/*
 * Converts CredentialsEntryMetaDto to and from a JSON object with the keys "id", "n" and "opt",
 * using Moshi. fromJson collects the matched values into locals, drops unknown keys, and builds
 * the DTO with missing keys left null. toJson writes all three keys in that order, nulls included.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CredentialsEntryMetaDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CredentialsEntryMetaDto>() {
  /**
   * The index of each name here is what selectName returns, so the when branches must match this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "n", "opt"
  )

  /**
   * Serves both "id" and "n".
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The boxed Boolean lets "opt" be null in JSON.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "optional")

  override fun fromJson(reader: JsonReader): CredentialsEntryMetaDto {
    var id: String? = null
    var n: String? = null
    var opt: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> n = stringAdapter.fromJson(reader)
        2 -> opt = booleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CredentialsEntryMetaDto(
        id = id,
        name = n,
        optional = opt
    )
  }

  override fun toJson(writer: JsonWriter, value_: CredentialsEntryMetaDto?) {
    // Null is refused here instead of being written as JSON null; nullSafe() is the way to allow
    // it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("n")
    stringAdapter.toJson(writer, value_.name)
    writer.name("opt")
    booleanAdapter.toJson(writer, value_.optional)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CredentialsEntryMetaDto").append(')')
  }
}
