/*
 * Converts CreateCredentialsDto to and from a JSON object with the keys "ex", "n", "color", "keys"
 * and "source", using Moshi. fromJson reads the keys in any order into locals, skips unknown keys,
 * and records in a bit mask whether "source" was seen. If it was, the constructor is called
 * directly. Otherwise a reflective default-argument constructor is used, looked up once and
 * cached, so the DTO's default value fills source. toJson always writes all five keys, nulls
 * included.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.Color
import java.lang.reflect.Constructor

class CreateCredentialsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCredentialsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "ex", "n", "color", "keys", "source"
  )

  /**
   * A single String adapter serves "ex", "n" and "source" for both reading and writing.
   */
  private val exchangeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "exchange")

  private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java,
      emptySet(), "color")

  private val keysAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "keys")

  @Volatile
  private var cachedConstructor: Constructor<CreateCredentialsDto>? = null

  override fun fromJson(reader: JsonReader): CreateCredentialsDto {
    var exchange: String? = null
    var n: String? = null
    var color: Color? = null
    var keys: Map<String, String>? = null
    var source: String? = null
    // Bit mask for the default-argument constructor, where a set bit means use that parameter's
    // default. It starts at -1 with all bits set, and reading "source" clears bit 4, the 16 bit,
    // giving 0xffffffef.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> exchange = exchangeAdapter.fromJson(reader)
        1 -> n = exchangeAdapter.fromJson(reader)
        2 -> color = colorAdapter.fromJson(reader)
        3 -> keys = keysAdapter.fromJson(reader)
        4 -> {
          source = exchangeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask equal to 0xffffffef means "source" was present, so no default is needed and the plain
    // constructor runs; without "source" the mask stays -1 and control falls through to the
    // reflective path.
    if (mask0 == 0xffffffef.toInt()) {
      return CreateCredentialsDto(
          exchange,
          n,
          color,
          keys,
          source
      )
    }
    var localConstructor: Constructor<CreateCredentialsDto>? = cachedConstructor
    if (localConstructor == null) {
      localConstructor = CreateCredentialsDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Color::class.java, Map::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.cachedConstructor = localConstructor
    }
    // The mask goes in the Int slot and null fills the marker slot; localConstructor is non-null
    // here because it was either cached or just looked up.
    return localConstructor!!.newInstance(
        exchange,
        n,
        color,
        keys,
        source,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateCredentialsDto?) {
    // Null is rejected here instead of being written as JSON null; wrapping with nullSafe()
    // handles null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ex")
    exchangeAdapter.toJson(writer, value_.exchange)
    writer.name("n")
    exchangeAdapter.toJson(writer, value_.name)
    writer.name("color")
    colorAdapter.toJson(writer, value_.color)
    writer.name("keys")
    keysAdapter.toJson(writer, value_.keys)
    writer.name("source")
    exchangeAdapter.toJson(writer, value_.source)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateCredentialsDto").append(')')
  }
}
