/*
 * Reads and writes the pagination counts as five optional integers, all through one shared
 * adapter. Keys may arrive in any order. Each recognized key fills its local variable, unknown
 * keys are skipped, and keys that never appear stay null in the result.
 */
package com.zalveria.android.feature.help.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.help.data.model.ContentDto.ContentPaginationDto

class ContentDto_ContentPaginationDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentPaginationDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("pagination", "page", "pageSize", "pageCount", "total")

  /**
   * javaObjectType asks for boxed Integer rather than primitive int, so that JSON null reads as
   * null. The single instance serves all five fields because they share the type and carry no
   * qualifiers.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "pagination")

  override fun fromJson(reader: JsonReader): ContentPaginationDto {
    var pagination: Int? = null
    var page: Int? = null
    var pageSize: Int? = null
    var pageCount: Int? = null
    var total: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the options order: 0 pagination, 1 page, 2 pageSize, 3 pageCount, 4 total.
      // For {"page":2,"total":40,"extra":1} the result has page 2 and total 40, and the other
      // three stay null.
      when (reader.selectName(options)) {
        0 -> pagination = integerAdapter.fromJson(reader)
        1 -> page = integerAdapter.fromJson(reader)
        2 -> pageSize = integerAdapter.fromJson(reader)
        3 -> pageCount = integerAdapter.fromJson(reader)
        4 -> total = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentPaginationDto(
        pagination = pagination,
        page = page,
        pageSize = pageSize,
        pageCount = pageCount,
        total = total,
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentPaginationDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the fixed options order, whatever order the input had.
    writer.beginObject()
    writer.name("pagination")
    integerAdapter.toJson(writer, value.pagination)
    writer.name("page")
    integerAdapter.toJson(writer, value.page)
    writer.name("pageSize")
    integerAdapter.toJson(writer, value.pageSize)
    writer.name("pageCount")
    integerAdapter.toJson(writer, value.pageCount)
    writer.name("total")
    integerAdapter.toJson(writer, value.total)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ContentDto.ContentPaginationDto)")
  }
}
