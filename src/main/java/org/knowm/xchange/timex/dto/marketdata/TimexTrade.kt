/*
 * Holds one trade's id, price, quantity, side and timestamp; all are nullable, so absent keys give
 * null, and side and timestamp stay raw strings.
 */
package org.knowm.xchange.timex.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

data class TimexTrade(
    @param:JsonProperty(value = "id") val id: String?,
    @param:JsonProperty(value = "price") val price: BigDecimal?,
    @param:JsonProperty(value = "quantity") val quantity: BigDecimal?,
    @param:JsonProperty(value = "side") val side: String?,
    @param:JsonProperty(value = "timestamp") val timestamp: String?
)
