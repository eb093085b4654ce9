/*
 * Models a paged JSON content response: a list of entries, each wrapping a typed attributes object
 * and its own optional meta, plus top-level meta holding pagination counts. Every property is
 * nullable, so absent keys come back as null.
 */
package com.zalveria.android.feature.help.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDto<T: ContentDto.AttributesDto>(
    val data: List<ContentDataDto<T>>?,
    val meta: ContentMetaDto?
) {
    /**
     * Open, with all-null defaults, so that subclasses can add fields; the bound on T requires
     * every entry's attributes to extend this class.
     */
    @JsonClass(generateAdapter = true)
    open class AttributesDto (
        @Json(name = "createdAt") var createdAt: String? = null,
        @Json(name = "updatedAt") var updatedAt: String? = null,
        @Json(name = "publishedAt") var publishedAt: String? = null,
        @Json(name = "locale") var locale: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class ContentDataDto<T> (
        val attributes: T?,
        val meta: ContentMetaDto?
    )

    @JsonClass(generateAdapter = true)
    data class ContentMetaDto(
        val pagination: ContentPaginationDto?
    )

    @JsonClass(generateAdapter = true)
    data class ContentPaginationDto(
        val pagination: Int?,
        val page: Int?,
        val pageSize: Int?,
        val pageCount: Int?,
        val total: Int?
    )
}
