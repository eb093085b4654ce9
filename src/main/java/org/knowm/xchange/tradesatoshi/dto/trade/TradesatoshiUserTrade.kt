/*
 * Holds one user trade that Jackson reads from capitalized JSON keys, and every field is nullable.
 * Amount, Rate, Remaining and Total use BigDecimal so their decimal values stay exact, while
 * Timestamp is kept as an unparsed string.
 */
package org.knowm.xchange.tradesatoshi.dto.trade

import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

@Suppress("unused")
data class TradesatoshiUserTrade(
    @JsonProperty("Id") val id: String?,
    @JsonProperty("Market") val market: String?,
    @JsonProperty("Type") val type: String?,
    @JsonProperty("Amount") val amount: BigDecimal?,
    @JsonProperty("Rate") val rate: BigDecimal?,
    @JsonProperty("Remaining") val remaining: BigDecimal?,
    @JsonProperty("Total") val total: BigDecimal?,
    @JsonProperty("Status") val status: String?,
    @JsonProperty("Timestamp") val timestamp: String?,
    @JsonProperty("IsApi") val isApi: Boolean?
)
