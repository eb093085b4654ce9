/*
 * Reads and writes ContentDto.AttributesDto, whose four string fields share one nullable string
 * adapter. fromJson records in a bit mask which keys appeared, so that absent ones can fall back
 * to the constructor defaults. The reflective defaults constructor is cached after its first use.
 */
package com.zalveria.android.feature.help.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentDto_AttributesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentDto.AttributesDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("createdAt", "updatedAt", "publishedAt", "locale")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  @Volatile
  private var cachedConstructor: Constructor<ContentDto.AttributesDto>? = null

  override fun fromJson(reader: JsonReader): ContentDto.AttributesDto {
    var createdAt: String? = null
    var updatedAt: String? = null
    var publishedAt: String? = null
    var locale: String? = null

    // Starts with all bits set, and each key found clears its bit (createdAt 1, updatedAt 2,
    // publishedAt 4, locale 8), so any bit still set marks a parameter left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          updatedAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          publishedAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          locale = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the low four bits cleared means every key was present. Example: JSON with only
    // createdAt and locale leaves mask0 = 0xfffffff6, so this branch is skipped and updatedAt and
    // publishedAt take their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      @Suppress("UNCHECKED_CAST")
      return ContentDto.AttributesDto(
          createdAt = createdAt,
          updatedAt = updatedAt,
          publishedAt = publishedAt,
          locale = locale,
      )
    }
    // Looked up once and kept in the volatile field; threads that race here each fetch and store
    // an equal constructor. The trailing int and marker parameters are Kotlin's
    // defaults-constructor signature, which takes the mask and a null marker.
    val localConstructor: Constructor<ContentDto.AttributesDto> = this.cachedConstructor ?:
        (ContentDto.AttributesDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it })
    return localConstructor.newInstance(createdAt,
        updatedAt,
        publishedAt,
        locale,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentDto.AttributesDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.name("publishedAt")
    stringAdapter.toJson(writer, value.publishedAt)
    writer.name("locale")
    stringAdapter.toJson(writer, value.locale)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ContentDto.AttributesDto)")
  }
}
