/*
 * Summary-type promo content source whose body lists the items' non-null values in order.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.PromoStatus

@JsonClass(generateAdapter = true)
data class PromoSummaryDto(
    @Json(name = "items") val items: List<PromoSummaryItemDto>?,
) : PromoContentSource {
    override fun getPromoInfo(): PromoStatus = PromoStatus.Summary

    override fun getPromoBody(): PromoContent.PromoBody {
        // Values "a", null, "b" give ["a","b"]; null items give an empty list.
        val summaryItems = items?.mapNotNull {
            it.value
        }.orEmpty()
        return PromoContent.PromoBody.PromoSummary(summaryItems, null, null)
    }
}
