/*
 * Maps one trade record from JSON keys written with hyphens, such as order-id and filled-amount,
 * onto camel-case Kotlin properties.
 */
package org.knowm.xchange.huobi.dto.trade

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

/**
 * Because ignoreUnknown is true, Jackson skips JSON keys not listed here instead of failing.
 * Price, stop price, filled amounts and fees are BigDecimal, while ids and created-at are Long.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class HuobiUserTrade(
        @JsonProperty("symbol") val symbol: String?,
        @JsonProperty("operator") val operator: String?,
        @JsonProperty("stop-price") val stopPrice: BigDecimal?,
        @JsonProperty("order-id") val orderId: Long?,
        @JsonProperty("source") val source: String?,
        @JsonProperty("created-at") val createdAt: Long?,
        @JsonProperty("match-id") val matchId: Long?,
        @JsonProperty("filled-points") val filledPoints: BigDecimal?,
        @JsonProperty("price") val price: BigDecimal?,
        @JsonProperty("filled-amount") val filledAmount: BigDecimal?,
        @JsonProperty("filled-fees") val filledFees: BigDecimal?,
        @JsonProperty("id") val id: Long?,
        @JsonProperty("type") val type: String?
)
