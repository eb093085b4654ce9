/*
 * Holds one Bleutrade market trade as Jackson reads it, with each constructor parameter bound by
 * @JsonProperty to the exchange's capitalised JSON key, such as "TradeID" to tradeId.
 */
package org.knowm.xchange.bleutrade.dto.marketdata

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Ignoring unknown properties lets responses carrying extra fields still deserialize.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BleutradeTrade(
    @param:JsonProperty("TimeStamp") val timeStamp: String?,
    @param:JsonProperty("Quantity") val quantity: BigDecimal?,
    @param:JsonProperty("Price") val price: BigDecimal?,
    @param:JsonProperty("BaseVolume") val baseVolume: BigDecimal?,
    @param:JsonProperty("TradeID") val tradeId: String?,
    @param:JsonProperty("Total") val total: BigDecimal?,
    @param:JsonProperty("OrderType") val orderType: String
)
