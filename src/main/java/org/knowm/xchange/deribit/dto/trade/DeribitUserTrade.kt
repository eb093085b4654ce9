/*
 * Carries one trade record read from JSON, with Jackson binding each constructor parameter to the
 * key named in its @JsonProperty.
 */
package org.knowm.xchange.deribit.dto.trade

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Only instrument and timeStamp are non-null types, so callers can use them without null checks.
 * The other eleven fields may be null.
 */
data class DeribitUserTrade(
    @JsonProperty("tradeId") val tradeId: String?,
    @JsonProperty("instrument") val instrument: String,
    @JsonProperty("timeStamp") val timeStamp: Long,
    @JsonProperty("quantity") val quantity: BigDecimal?,
    @JsonProperty("price") val price: BigDecimal?,
    @JsonProperty("side") val side: String?,
    @JsonProperty("orderId") val orderId: Long?,
    @JsonProperty("liquidity") val liquidity: String?,
    @JsonProperty("fee") val fee: BigDecimal?,
    @JsonProperty("feeCurrency") val feeCurrency: String?,
    @JsonProperty("tickDirection") val tickDirection: Int?,
    @JsonProperty("matchingId") val matchingId: Long?,
    @JsonProperty("indexPrice") val indexPrice: BigDecimal?
)
