package org.knowm.xchange.timex.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty

// Auxiliary class to hold our endpoint response
data class TimexOrderBookResponse(
    @param:JsonProperty(value = "timestamp") val timestamp: String?,
    @param:JsonProperty(value = "ask") val asks: List<TimexOrderBook>?,
    @param:JsonProperty(value = "bid") val bids: List<TimexOrderBook>?
)
