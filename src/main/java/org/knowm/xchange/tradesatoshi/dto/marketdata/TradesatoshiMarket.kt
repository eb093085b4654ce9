/*
 * Holds one market's ticker snapshot, bound by Jackson from the JSON keys named in each
 * annotation, with every field nullable.
 */
package org.knowm.xchange.tradesatoshi.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

data class TradesatoshiMarket(
        @JsonProperty("market") val market: String?,
        @JsonProperty("high") val high: BigDecimal?,
        @JsonProperty("low") val low: BigDecimal?,
        @JsonProperty("volume") val volume: BigDecimal?,
        @JsonProperty("baseVolume") val baseVolume: BigDecimal?,
        @JsonProperty("last") val last: BigDecimal?,
        @JsonProperty("bid") val bid: BigDecimal?,
        @JsonProperty("ask") val ask: BigDecimal?,
        @JsonProperty("openBuyOrders") val openBuyOrders: BigDecimal?,
        @JsonProperty("openSellOrders") val openSellOrders: BigDecimal?,
        @JsonProperty("marketStatus") val marketStatus: String?,
        @JsonProperty("change") val change: BigDecimal?
)
