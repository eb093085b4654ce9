/*
 * Moshi model for a promo's attributes, all nullable; the JSON key "content" fills the body
 * property with content sources, and its adapter sets the four inherited attributes.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.help.data.model.ContentDto

@JsonClass(generateAdapter = true)
data class PromoDto(
    @Json(name = "promoId") val promoId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "action") val action: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "content") val body: List<PromoContentSource>?,
) : ContentDto.AttributesDto()
