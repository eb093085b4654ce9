/*
 * Holds one order record as read from JSON by Jackson, each constructor parameter bound to the
 * JSON key named in its @JsonProperty. Every field is nullable, so callers must handle null for
 * any key. Flags such as stop, postOnly, hidden, iceberg, isActive and cancelExist stay raw
 * strings, and callers must interpret them. Price, size, funds and fee amounts use BigDecimal, so
 * decimal values are kept exactly.
 */
package org.knowm.xchange.kucoin.dto.trading

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * As a data class, equality, hashCode and copy cover all fields, so two orders with the same id
 * but any other differing field are not equal.
 */
data class KucoinOrderV2(
        @JsonProperty("id") val id: String?,
        @JsonProperty("symbol") val symbol: String?,
        @JsonProperty("opType") val opType: String?,
        @JsonProperty("type") val type: String?,
        @JsonProperty("side") val side: String?,
        @JsonProperty("price") val price: BigDecimal?,
        @JsonProperty("size") val size: BigDecimal?,
        @JsonProperty("funds") val funds: BigDecimal?,
        @JsonProperty("dealFunds") val dealFunds: BigDecimal?,
        @JsonProperty("dealSize") val dealSize: BigDecimal?,
        @JsonProperty("fee") val fee: BigDecimal?,
        @JsonProperty("feeCurrency") val feeCurrency: String?,
        @JsonProperty("stp") val stp: String?,
        @JsonProperty("stop") val stop: String?,
        @JsonProperty("stopTriggered") val stopTriggered: String?,
        @JsonProperty("stopPrice") val stopPrice: BigDecimal?,
        @JsonProperty("timeInForce") val timeInForce: String?,
        @JsonProperty("postOnly") val postOnly: String?,
        @JsonProperty("hidden") val hidden: String?,
        @JsonProperty("iceberg") val iceberg: String?,
        @JsonProperty("visibleSize") val visibleSize: BigDecimal?,
        @JsonProperty("cancelAfter") val cancelAfter: Long?,
        @JsonProperty("channel") val channel: String?,
        @JsonProperty("clientOid") val clientOid: String?,
        @JsonProperty("remark") val remark: String?,
        @JsonProperty("tags") val tags: String?,
        @JsonProperty("isActive") val isActive: String?,
        @JsonProperty("cancelExist") val cancelExist: String?,
        @JsonProperty("createdAt") val createdAt: Long?)
