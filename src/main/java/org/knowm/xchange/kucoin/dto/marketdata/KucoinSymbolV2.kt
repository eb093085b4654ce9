/*
 * Describes one trading symbol as Jackson decodes it from JSON: its currency pair, its size and
 * price limits, and a trading flag.
 */
package org.knowm.xchange.kucoin.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Limits and increments are BigDecimal so they keep the exact scale given in the JSON, and
 * enableTrading is a nullable Boolean, so a missing key stays distinct from false.
 */
data class KucoinSymbolV2(
    @JsonProperty("symbol") val symbol: String?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("baseCurrency") val baseCurrency: String?,
    @JsonProperty("quoteCurrency") val quoteCurrency: String?,
    @JsonProperty("baseMinSize") val baseMinSize: BigDecimal?,
    @JsonProperty("quoteMinSize") val quoteMinSize: BigDecimal?,
    @JsonProperty("baseMaxSize") val baseMaxSize: BigDecimal?,
    @JsonProperty("quoteMaxSize") val quoteMaxSize: BigDecimal?,
    @JsonProperty("baseIncrement") val baseIncrement: BigDecimal?,
    @JsonProperty("quoteIncrement") val quoteIncrement: BigDecimal?,
    @JsonProperty("priceIncrement") val priceIncrement: BigDecimal?,
    @JsonProperty("enableTrading") val enableTrading: Boolean?
)
