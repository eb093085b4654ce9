/*
 * Holds a promo's attributes as read from JSON. Every field is nullable, so an absent key leaves
 * null. The JSON key locale maps to language and content maps to body, as
 * PromoAttributesDtoJsonAdapter reads and writes them.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoAttributesDto(
    @Json(name = "promoId")
    val promoId: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "imageUrl")
    val imageUrl: String?,
    @Json(name = "action")
    val action: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "createdAt")
    val createdAt: String?,
    @Json(name = "updatedAt")
    val updatedAt: String?,
    @Json(name = "publishedAt")
    val publishedAt: String?,
    @Json(name = "locale")
    val language: String?,
    @Json(name = "content")
    val body: List<PromoContentSource>?,
)
