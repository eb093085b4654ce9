/*
 * Holds one account snapshot as an immutable value parsed from JSON. Jackson builds it through the
 * primary constructor, matching each parameter to the key named in its JsonProperty annotation,
 * and the data class derives equals, hashCode, toString and copy from those values.
 */
package org.knowm.xchange.deribit.dto.account

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

data class DeribitAccount(
        @param:JsonProperty("equity") val equity: BigDecimal?,
        @param:JsonProperty("maintenanceMargin") val maintenanceMargin: BigDecimal?,
        @param:JsonProperty("initialMargin") val initialMargin: BigDecimal?,
        @param:JsonProperty("availableFunds") val availableFunds: BigDecimal?,
        @param:JsonProperty("balance") val balance: BigDecimal?,
        @param:JsonProperty("depositAddress") val depositAddress: String?,
        @param:JsonProperty("SUPL") val SUPL: BigDecimal?,
        @param:JsonProperty("SRPL") val SRPL: BigDecimal?,
        @param:JsonProperty("PNL") val PNL: BigDecimal?,
        @param:JsonProperty("optionsPNL") val optionsPNL: BigDecimal?,
        @param:JsonProperty("optionsSUPL") val optionsSUPL: BigDecimal?,
        @param:JsonProperty("optionsSRPL") val optionsSRPL: BigDecimal?,
        @param:JsonProperty("optionsD") val optionsD: BigDecimal?,
        @param:JsonProperty("optionsG") val optionsG: BigDecimal?,
        @param:JsonProperty("optionsV") val optionsV: BigDecimal?,
        @param:JsonProperty("optionsTh") val optionsTh: BigDecimal?,
        @param:JsonProperty("futuresPNL") val futuresPNL: BigDecimal?,
        @param:JsonProperty("futuresSUPL") val futuresSUPL: BigDecimal?,
        @param:JsonProperty("futuresSRPL") val futuresSRPL: BigDecimal?,
        @param:JsonProperty("nick") val nick: String?,
        @param:JsonProperty("email") val email: String?,
        @param:JsonProperty("tfa") val tfa: Boolean?
)
