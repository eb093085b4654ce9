/*
 * Converts CredentialsDto to and from a JSON object with eight keys, using Moshi. fromJson walks
 * the object once, matches each name by its index in options, stores the value in a local, and
 * skips unknown names. It then calls the constructor with named arguments. Every parameter is
 * nullable, so a missing key just leaves null and no reflection or default mask is needed. toJson
 * writes all eight keys in a fixed order, nulls included. One String adapter is shared by the four
 * string properties.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.model.enums.Color
import java.util.UUID

class CredentialsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CredentialsDto>() {
  /**
   * Each name's position here is the index that selectName returns, so the numbered branches in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "xid", "n", "ex", "keys", "code", "message", "def", "color"
  )

  private val credentialsIdAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java,
      emptySet(), "credentialsId")

  /**
   * Shared by "n", "ex", "code" and "message".
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val keysAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "keys")

  /**
   * javaObjectType gives the boxed Boolean, so "def" can be read and written as JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "default")

  private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java,
      emptySet(), "color")

  override fun fromJson(reader: JsonReader): CredentialsDto {
    var credentialsId: UUID? = null
    var n: String? = null
    var ex: String? = null
    var keys: Map<String, String>? = null
    var code: String? = null
    var message: String? = null
    var isDefault: Boolean? = null
    var color: Color? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> credentialsId = credentialsIdAdapter.fromJson(reader)
        1 -> n = stringAdapter.fromJson(reader)
        2 -> ex = stringAdapter.fromJson(reader)
        3 -> keys = keysAdapter.fromJson(reader)
        4 -> code = stringAdapter.fromJson(reader)
        5 -> message = stringAdapter.fromJson(reader)
        6 -> isDefault = booleanAdapter.fromJson(reader)
        7 -> color = colorAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins, because each branch simply overwrites its
    // local.
    return CredentialsDto(
        credentialsId = credentialsId,
        name = n,
        exchange = ex,
        keys = keys,
        code = code,
        message = message,
        default = isDefault,
        color = color
    )
  }

  override fun toJson(writer: JsonWriter, value_: CredentialsDto?) {
    // Null is rejected here instead of being written as JSON null; wrap the adapter with
    // nullSafe() when null must be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("xid")
    credentialsIdAdapter.toJson(writer, value_.credentialsId)
    writer.name("n")
    stringAdapter.toJson(writer, value_.name)
    writer.name("ex")
    stringAdapter.toJson(writer, value_.exchange)
    writer.name("keys")
    keysAdapter.toJson(writer, value_.keys)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("def")
    booleanAdapter.toJson(writer, value_.default)
    writer.name("color")
    colorAdapter.toJson(writer, value_.color)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CredentialsDto").append(')')
  }
}
