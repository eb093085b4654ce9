/*
 * Holds one page of user trade results mapped from JSON: the list of orders plus a record count
 * and page numbers.
 */
package org.knowm.xchange.bl3p.dto.trade

import com.fasterxml.jackson.annotation.JsonProperty

data class Bl3pUserTrades(
        @JsonProperty("records")
        val records: Int,
        @JsonProperty("orders")
        val orders: List<Bl3pUserTrade>,
        @JsonProperty("page")
        val page: Int,
        @JsonProperty("max_page")
        val max_page: Int
)
