/*
 * Holds one carousel item as read from JSON; any field may be missing.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCarouselItemDto(
    val title: String?,
    val imageUrl: String?,
    val text: String?
)
