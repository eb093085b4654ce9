/*
 * Binds an order book whose JSON sell side becomes asks and buy side becomes bids, each entry a
 * string-keyed decimal map.
 */
package org.knowm.xchange.tradesatoshi.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

class TradesatoshiOrderBook(
        @JsonProperty("sell") val asks: List<Map<String, BigDecimal>>?,
        @JsonProperty("buy") val bids: List<Map<String, BigDecimal>>?
)
