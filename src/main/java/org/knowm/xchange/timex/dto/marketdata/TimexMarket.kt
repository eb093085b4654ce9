package org.knowm.xchange.timex.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

// Auxiliary market information
data class TimexMarket(
    @param:JsonProperty(value = "symbol") val symbol: String?,
    @param:JsonProperty(value = "baseCurrency") val baseCurrency: String?,
    @param:JsonProperty(value = "quoteCurrency") val quoteCurrency: String?,
    @param:JsonProperty(value = "feeCurrency") val feeCurrency: String?,
    @param:JsonProperty(value = "quantityIncrement") val quantityIncrement: BigDecimal?,
    @param:JsonProperty(value = "tickSize") val tickSize: BigDecimal?
)
