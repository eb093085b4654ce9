/*
 * Reads and writes ContentDto<T> as a JSON object with "data" and "meta" keys, handing both values
 * to adapters that Moshi resolves for the concrete T. Parsing flows from this adapter into a list
 * adapter, then into the ContentDataDto adapter for each entry, which in turn uses the adapter for
 * T and the meta adapter.
 */
package com.zalveria.android.feature.help.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.feature.help.data.model.ContentDto.AttributesDto
import com.zalveria.android.feature.help.data.model.ContentDto.ContentDataDto
import com.zalveria.android.feature.help.data.model.ContentDto.ContentMetaDto
import java.lang.reflect.Type

class ContentDtoJsonAdapter<T : AttributesDto>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<ContentDto<T>>() {
  init {
    // Moshi passes the type arguments of the requested type; for ContentDto<AttributesDto> this
    // array is [AttributesDto], and any other count is rejected.
    require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  /**
   * Builds the type List<ContentDto.ContentDataDto<T>> with ContentDto as owner, because the entry
   * class is nested, so the entry adapter receives the same T.
   */
  private val dataAdapter: JsonAdapter<List<ContentDataDto<T>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedTypeWithOwner(ContentDto::class.java, ContentDataDto::class.java,
      types[0])), emptySet(), "data")

  private val metaAdapter: JsonAdapter<ContentMetaDto?> =
      moshi.adapter(ContentMetaDto::class.java, emptySet(), "meta")

  override fun fromJson(reader: JsonReader): ContentDto<T> {
    var data: List<ContentDataDto<T>>? = null
    var meta: ContentMetaDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order in options, so 0 is "data" and 1 is "meta"; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        1 -> meta = metaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentDto(
        data = data,
        meta = meta,
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentDto<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ContentDto)")
  }
}
