/*
 * Holds one account entry that Jackson builds from JSON by binding each constructor parameter to
 * the key in its annotation.
 */
package org.knowm.xchange.kucoin.dto.account

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null.
 */
data class KucoinAccount(
    @JsonProperty("id") val id: String?,
    @JsonProperty("currency") val currency: String?,
    @JsonProperty("type") val type: String?,
    @JsonProperty("balance") val balance: BigDecimal?,
    @JsonProperty("available") val available: BigDecimal?,
    @JsonProperty("holds") val holds: BigDecimal?
)
