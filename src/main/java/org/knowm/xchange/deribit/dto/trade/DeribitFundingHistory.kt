/*
 * Holds one funding or settlement record that Jackson builds from JSON, with every field nullable
 * and each bound to the key named in its annotation.
 */
package org.knowm.xchange.deribit.dto.trade

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Unknown JSON keys are skipped instead of failing the read, so extra keys in a record do not
 * affect these nine fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DeribitFundingHistory(
        @JsonProperty("instrument")
        val instrument: String?,

        @JsonProperty("position")
        val position: BigDecimal?,

        @JsonProperty("indexPrice")
        val indexPrice: BigDecimal?,

        @JsonProperty("markPrice")
        val markPrice: BigDecimal?,

        @JsonProperty("profitLoss")
        val profitLoss: BigDecimal?,

        @JsonProperty("funding")
        val funding: BigDecimal?,

        @JsonProperty("type")
        val type: String?,

        @JsonProperty("timeStamp")
        val timeStamp: Long?,

        @JsonProperty("sessionProfitLoss")
        val sessionProfitLoss: BigDecimal?
)
