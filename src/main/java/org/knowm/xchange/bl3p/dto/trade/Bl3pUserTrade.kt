/*
 * Holds one order record from a user trade list as Jackson reads it, mapping each JSON key onto a
 * property, with amounts and price nested as Bl3pUserTradeInfo values.
 */
package org.knowm.xchange.bl3p.dto.trade

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable, so code reading a record has to handle each absent value; the JSON
 * key item is exposed under the name baseCurrency.
 */
data class Bl3pUserTrade(
        @JsonProperty("date")
        val date: Long?,
        @JsonProperty("item")
        val baseCurrency: String?,
        @JsonProperty("amount")
        val amount: Bl3pUserTradeInfo?,
        @JsonProperty("amount_funds_executed")
        val amountFundsExecuted: Bl3pUserTradeInfo?,
        @JsonProperty("amount_funds")
        val amountFunds: Bl3pUserTradeInfo?,
        @JsonProperty("date_closed")
        val date_closed: Long?,
        @JsonProperty("price")
        val price: Bl3pUserTradeInfo?,
        @JsonProperty("currency")
        val currency: String?,
        @JsonProperty("type")
        val type: String?,
        @JsonProperty("order_id")
        val orderId: String?,
        @JsonProperty("status")
        val status: String?,
        @JsonProperty("amount_executed")
        val amountExecuted: Bl3pUserTradeInfo?
)
