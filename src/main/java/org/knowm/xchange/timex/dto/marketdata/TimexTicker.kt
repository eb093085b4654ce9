/*
 * Carries ticker figures for one symbol and period, which Jackson fills from the matching JSON
 * keys through the constructor.
 */
package org.knowm.xchange.timex.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Symbol and period are non-null types, so JSON missing either fails deserialization; timestamp
 * and every price or volume field become null when absent, and timestamp stays an unparsed string.
 */
data class TimexTicker(
    @param:JsonProperty(value = "symbol") val symbol: String,
    @param:JsonProperty(value = "period") val period: String,
    @param:JsonProperty(value = "timestamp") val timestamp: String?,
    @param:JsonProperty(value = "bid") val bid: BigDecimal?,
    @param:JsonProperty(value = "ask") val ask: BigDecimal?,
    @param:JsonProperty(value = "last") val last: BigDecimal?,
    @param:JsonProperty(value = "low") val low: BigDecimal?,
    @param:JsonProperty(value = "high") val high: BigDecimal?,
    @param:JsonProperty(value = "open") val open: BigDecimal?,
    @param:JsonProperty(value = "volume") val volume: BigDecimal?,
    @param:JsonProperty(value = "volumeQuote") val volumeQuote: BigDecimal?
)
