/*
 * Carries an order book decoded from JSON by Jackson; each bids or asks entry is one inner array
 * of decimals.
 */
package org.knowm.xchange.kucoin.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

data class KucoinOrderBookV2(
    @JsonProperty("sequence") val sequence: Long?,
    @JsonProperty("bids") val bids: List<List<BigDecimal>>,
    @JsonProperty("asks") val asks: List<List<BigDecimal>>
)
