/*
 * JSON model for one row of the category list, kept through code shrinking; every field is
 * nullable, so any key may be missing.
 */
package com.zalveria.android.feature.discover.category.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
@Keep
data class CategoryListItemDto(
    val id: String?,
    val name: String?,
    val coins: List<String>?,
    val price: BigDecimal?,
    val changePercent24h: BigDecimal?,
    val changePercent7d: BigDecimal?,
    val changePercent30d: BigDecimal?,
    val marketCap: BigDecimal?,
    val volume24h: BigDecimal?
)
