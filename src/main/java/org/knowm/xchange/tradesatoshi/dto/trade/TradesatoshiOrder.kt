/*
 * Holds an order reply that Jackson reads from the JSON keys OrderId and Filled, with both fields
 * nullable.
 */
package org.knowm.xchange.tradesatoshi.dto.trade

import com.fasterxml.jackson.annotation.JsonProperty

@Suppress("unused")
data class TradesatoshiOrder(
    @JsonProperty("OrderId") val orderId: Long?,
    @JsonProperty("Filled") val filled: List<Long>?
)
