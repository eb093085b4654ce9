/*
 * Holds one currency balance read by Jackson from JSON with PascalCase keys, amounts as
 * BigDecimal; only the properties typed nullable accept null.
 */
package org.knowm.xchange.bleutrade.dto.account

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Extra JSON keys are skipped instead of making deserialization of the whole balance fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BleutradeBalance(
    @JsonProperty("Currency") val currency: String,
    @JsonProperty("CurrencyName") val currencyName: String?,
    @JsonProperty("Balance") val balance: BigDecimal,
    @JsonProperty("Available") val available: BigDecimal,
    @JsonProperty("Pending") val pending: BigDecimal,
    @JsonProperty("CryptoAddress") val cryptoAddress: String?,
    @JsonProperty("IsActive") val isActive: Boolean,
    @JsonProperty("AllowDeposit") val allowDeposit: Boolean?,
    @JsonProperty("AllowWithdraw") val allowWithdraw: Boolean?
)
