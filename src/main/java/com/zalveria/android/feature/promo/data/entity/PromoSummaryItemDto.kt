/*
 * One summary entry holding an optional text value, parsed by Moshi.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoSummaryItemDto(
    val value: String?,
)
