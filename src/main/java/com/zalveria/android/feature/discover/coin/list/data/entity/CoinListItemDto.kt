/*
 * Holds one coin entry as read from JSON by Moshi. Every field is nullable, so a missing or null
 * key leaves that property null instead of failing. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.zalveria.android.feature.discover.coin.list.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
@Keep
data class CoinListItemDto(
    val id: Long?,
    val code: String?,
    val name: String?,
    val rank: Int?,
    val iconUrl: String?,
    val price: BigDecimal?,
    val changePercent24h: BigDecimal?,
    val changePercent7d: BigDecimal?,
    val changePercent30d: BigDecimal?,
    val changePercent60d: BigDecimal?,
    val changePercent90d: BigDecimal?,
    val changePercent1y: BigDecimal?,
    val marketCap: BigDecimal?,
    val selfReportedMarketCap: BigDecimal?,
    val volume24h: BigDecimal?,
)
