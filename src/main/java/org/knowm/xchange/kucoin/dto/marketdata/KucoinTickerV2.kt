/*
 * Carries one ticker that Jackson decodes from JSON, with a price, a size, and the best bid and
 * ask with their sizes.
 */
package org.knowm.xchange.kucoin.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Here sequence is a String and time is a Long, whereas KucoinOrderBookV2 types sequence as Long.
 */
data class KucoinTickerV2(
    @JsonProperty("sequence") val sequence: String?,
    @JsonProperty("size") val size: BigDecimal?,
    @JsonProperty("price") val price: BigDecimal?,
    @JsonProperty("bestBid") val bestBid: BigDecimal?,
    @JsonProperty("bestAsk") val bestAsk: BigDecimal?,
    @JsonProperty("bestBidSize") val bestBidSize: BigDecimal?,
    @JsonProperty("bestAskSize") val bestAskSize: BigDecimal?,
    @JsonProperty("time") val time: Long?
)
