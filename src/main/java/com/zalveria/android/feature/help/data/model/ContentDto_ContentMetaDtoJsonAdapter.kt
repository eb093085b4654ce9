/*
 * Reads and writes the meta object, whose only known key is "pagination"; its value goes to the
 * ContentPaginationDto adapter. This adapter serves both the top-level meta and each entry's meta.
 */
package com.zalveria.android.feature.help.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.help.data.model.ContentDto.ContentMetaDto
import com.zalveria.android.feature.help.data.model.ContentDto.ContentPaginationDto

class ContentDto_ContentMetaDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentMetaDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pagination")

  private val paginationAdapter: JsonAdapter<ContentPaginationDto?> =
      moshi.adapter(ContentPaginationDto::class.java, emptySet(), "pagination")

  override fun fromJson(reader: JsonReader): ContentMetaDto {
    var pagination: ContentPaginationDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "pagination" and -1 for any other key; both the name and the
      // value of an unknown key are skipped, which keeps the reader aligned.
      when (reader.selectName(options)) {
        0 -> pagination = paginationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentMetaDto(
        pagination = pagination,
    )
  }

  /**
   * Always writes the pagination name, but Moshi's JsonWriter drops a name whose value is null
   * unless serializeNulls is enabled.
   */
  override fun toJson(writer: JsonWriter, value: ContentMetaDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pagination")
    paginationAdapter.toJson(writer, value.pagination)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ContentDto.ContentMetaDto)")
  }
}
