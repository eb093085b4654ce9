/*
 * Holds the fields of a new-order request, each mapped by Jackson to the JSON property named in
 * its annotation.
 */
package org.knowm.xchange.kucoin.dto.trading

import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

/**
 * Only clientOid, side, symbol and type must be given; stop and stp default to empty strings
 * rather than null, timeInForce to GTC, and the three flags to false.
 */
data class NewOrderParams(
        @JsonProperty("clientOid") val clientOid: String,
        @JsonProperty("side") val side: KucoinOrderSide,
        @JsonProperty("symbol") val symbol: String,
        @JsonProperty("type") val type: String,
        @JsonProperty("remark") val remark: String? = null,
        @JsonProperty("stop") val stop: String? = "",
        @JsonProperty("stopPrice") val stopPrice: BigDecimal? = null,
        @JsonProperty("stp") val stp: String? = "",
        @JsonProperty("price") val price: BigDecimal? = null,
        @JsonProperty("size") val size: BigDecimal? = null,
        @JsonProperty("timeInForce") val timeInForce: KucoinOrderExpire = KucoinOrderExpire.GTC,
        @JsonProperty("cancelAfter") val cancelAfter: Long? = null,
        @JsonProperty("postOnly") val postOnly: Boolean = false,
        @JsonProperty("hidden") val hidden: Boolean = false,
        @JsonProperty("iceberg") val iceberg: Boolean = false,
        @JsonProperty("visibleSize") val visibleSize: BigDecimal? = null
)
