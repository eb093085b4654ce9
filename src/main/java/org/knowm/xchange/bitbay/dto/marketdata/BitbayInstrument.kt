/*
 * Holds one market reading: the nested BitbayMarket, a Long time, and highestBid, lowestAsk, rate
 * and previousRate, all as nullable BigDecimal.
 */
package org.knowm.xchange.bitbay.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

data class BitbayInstrument(
        @JsonProperty("market") val market: BitbayMarket?,
        @JsonProperty("time") val time: Long?,
        @JsonProperty("highestBid") val highestBid: BigDecimal?,
        @JsonProperty("lowestAsk") val lowestAsk: BigDecimal?,
        @JsonProperty("rate") val rate: BigDecimal?,
        @JsonProperty("previousRate") val previousRate: BigDecimal?
)
