/*
 * Holds one user order as Jackson binds it from JSON, with each constructor parameter tied to the
 * JSON field of the same name. Only id is non-null, and every other field stays null when absent.
 * Side, status, type, time-in-force and all three timestamps are kept as unparsed strings, while
 * amounts are BigDecimal.
 */
package org.knowm.xchange.timex.dto.trade

import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

data class TimexUserOrder
constructor(
        @JsonProperty("id") val id: String,
        @JsonProperty("clientOrderId") val clientOrderId: String?,
        @JsonProperty("symbol") val symbol: String?,
        @JsonProperty("side") val side: String?,
        @JsonProperty("status") val status: String?,
        @JsonProperty("type") val type: String?,
        @JsonProperty("timeInForce") val timeInForce: String?,
        @JsonProperty("price") val price: BigDecimal?,
        @JsonProperty("quantity") val quantity: BigDecimal?,
        @JsonProperty("cumQuantity") val cumQuantity: BigDecimal?,
        @JsonProperty("createdAt") val createdAt: String?,
        @JsonProperty("updatedAt") val updatedAt: String?,
        @JsonProperty("expireTime") val expireTime: String?
)
