/*
 * Holds one JSON object of account leverage and position data, with each constructor parameter
 * bound by Jackson through the JSON key named in its @JsonProperty annotation. Every property is
 * nullable, so keys missing from the payload come through as null. Amounts use BigDecimal to keep
 * exact decimal values, while openingTimestamp and deleveragePercentile stay unparsed strings.
 */
package org.knowm.xchange.bitmex.dto.trade

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Being a data class, equality, hashCode, toString and copy cover all twenty properties, so two
 * instances parsed from identical payloads compare equal.
 */
data class BitmexLeverage(
        @JsonProperty("account") val account: Int?,
        @JsonProperty("symbol") val symbol: String?,
        @JsonProperty("currency") val currency: String?,
        @JsonProperty("underlying") val underlying: String?,
        @JsonProperty("quoteCurrency") val quoteCurrency: String?,
        @JsonProperty("commission") val commission: BigDecimal?,
        @JsonProperty("initMarginReq") val initMarginReq: BigDecimal?,
        @JsonProperty("maintMarginReq") val maintMarginReq: BigDecimal?,
        @JsonProperty("riskLimit") val riskLimit: BigDecimal?,
        @JsonProperty("leverage") val leverage: BigDecimal?,
        @JsonProperty("crossMargin") val crossMargin: Boolean?,
        @JsonProperty("deleveragePercentile") val deleveragePercentile: String?,
        @JsonProperty("rebalancedPnl") val rebalancedPnl: BigDecimal?,
        @JsonProperty("prevRealisedPnl") val prevRealisedPnl: BigDecimal?,
        @JsonProperty("prevUnrealisedPnl") val prevUnrealisedPnl: BigDecimal?,
        @JsonProperty("prevClosePrice") val prevClosePrice: BigDecimal?,
        @JsonProperty("openingTimestamp") val openingTimestamp: String?,
        @JsonProperty("openingQty") val openingQty: BigDecimal?,
        @JsonProperty("openingCost") val openingCost: BigDecimal?,
        @JsonProperty("openingComm") val openingComm: BigDecimal?
)
