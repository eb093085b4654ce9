/*
 * Reads and writes one entry of the content list. Its "attributes" value is parsed by whatever
 * adapter Moshi gives for the entry's type argument, and its optional meta is parsed by the
 * ContentMetaDto adapter. Keys other than these two are skipped.
 */
package com.zalveria.android.feature.help.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.help.data.model.ContentDto.ContentDataDto
import com.zalveria.android.feature.help.data.model.ContentDto.ContentMetaDto
import java.lang.reflect.Type

class ContentDto_ContentDataDtoJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<ContentDataDto<T>>() {
  init {
    // Exactly one type argument is required; it is the T that ContentDtoJsonAdapter forwards when
    // it builds its list type.
    require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "meta")

  /**
   * Resolved from types[0] at construction, so for T = AttributesDto this is the attributes
   * adapter, and a subclass type argument gets that subclass's own adapter.
   */
  private val attributesAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "attributes")

  private val metaAdapter: JsonAdapter<ContentMetaDto?> =
      moshi.adapter(ContentMetaDto::class.java, emptySet(), "meta")

  override fun fromJson(reader: JsonReader): ContentDataDto<T> {
    var attributes: T? = null
    var meta: ContentMetaDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing "attributes" key leaves attributes null rather than failing.
        0 -> attributes = attributesAdapter.fromJson(reader)
        1 -> meta = metaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentDataDto<T>(
        attributes = attributes,
        meta = meta,
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentDataDto<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ContentDto.ContentDataDto)")
  }
}
