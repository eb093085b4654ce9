/*
 * Holds one market trade that Jackson builds from JSON, with each of the eleven values bound to
 * the key named in its @JsonProperty annotation.
 */
package org.knowm.xchange.deribit.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Every field except timeStamp is nullable, so a key missing from the JSON leaves that field null;
 * timeStamp is a non-null Long and never holds null.
 */
data class DeribitTrade(
        @JsonProperty("tradeId")
        val tradeId: String?,

        @JsonProperty("instrument")
        val instrument: String?,

        @JsonProperty("tradeSeq")
        val tradeSeq: BigDecimal?,

        @JsonProperty("timeStamp")
        val timeStamp: Long,

        @JsonProperty("quantity")
        val quantity: BigDecimal?,

        @JsonProperty("amount")
        val amount: BigDecimal?,

        @JsonProperty("price")
        val price: BigDecimal?,

        @JsonProperty("direction")
        val direction: String?,

        @JsonProperty("tickDirection")
        val tickDirection: Int?,

        @JsonProperty("indexPrice")
        val indexPrice: BigDecimal?,

        @JsonProperty("iv")
        val iv: BigDecimal? // implied volatility
)
