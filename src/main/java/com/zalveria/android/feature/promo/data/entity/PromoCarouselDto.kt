/*
 * Holds the carousel promo as read from JSON and maps it to the carousel body, dropping items with
 * no title or text; a missing list gives an empty carousel.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.PromoStatus

@JsonClass(generateAdapter = true)
data class PromoCarouselDto(
    @Json(name = "items")
    val items: List<PromoCarouselItemDto>?
) : PromoContentSource {
    override fun getPromoInfo(): PromoStatus = PromoStatus.Carousel

    override fun getPromoBody(): PromoContent.PromoBody = PromoContent.PromoBody.PromoCarousel(
        items?.mapNotNull {
            PromoContent.PromoBody.PromoCarouselItem(
                imageUrl = it.imageUrl,
                title = it.title ?: return@mapNotNull null,
                text = it.text ?: return@mapNotNull null
            )
        } ?: emptyList()
    )
}
