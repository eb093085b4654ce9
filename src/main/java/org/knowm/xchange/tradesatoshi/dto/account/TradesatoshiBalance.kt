/*
 * Holds one currency balance read from JSON, with every field nullable so absent keys bind to
 * null.
 */
package org.knowm.xchange.tradesatoshi.dto.account

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

data class TradesatoshiBalance(
        @JsonProperty("currency") val currency: String?,
        @JsonProperty("currencyLong") val currencyLong: String?,
        @JsonProperty("available") val avaliable: BigDecimal?,
        @JsonProperty("total") val total: BigDecimal?,
        @JsonProperty("heldForTrades") val heldForTrades: BigDecimal?,
        @JsonProperty("unconfirmed") val unconfirmed: BigDecimal?,
        @JsonProperty("pendingWithdraw") val pendingWithdraw: BigDecimal?,
        @JsonProperty("address") val Address: String?
)
