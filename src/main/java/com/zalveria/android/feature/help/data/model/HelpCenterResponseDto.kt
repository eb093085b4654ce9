/*
 * Models nested JSON for help-center articles: the top-level "data" key lands in model, which
 * holds helpCenterArticles, whose inner data list carries attributes with a slug and subtitle.
 * Every level is nullable, so a caller must null-check each step to reach the attributes.
 */
package com.zalveria.android.feature.help.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HelpCenterResponseDto(
    @Json(name = "data") val model: ModelDto?
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class ModelDto(
        @Json(name = "helpCenterArticles") val helpCenterArticlesDto: HelpCenterArticlesDto?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class HelpCenterArticlesDto(
        @Json(name = "data") val data: List<DataDto>?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class DataDto(
        @Json(name = "attributes") val attributes: AttributesDto?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class AttributesDto(
        @Json(name = "slug") val slug: String?,
        @Json(name = "subtitle") val subtitle: String?
    )
}
