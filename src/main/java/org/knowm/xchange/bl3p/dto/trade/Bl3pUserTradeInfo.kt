/*
 * Holds one amount from a trade record as strings mapped from JSON: a raw value, two display forms
 * and its currency.
 */
package org.knowm.xchange.bl3p.dto.trade

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike Bl3pUserTrade, all five fields here are non-null.
 */
data class Bl3pUserTradeInfo(
        @JsonProperty("value_int")
        val valueInt: String,
        @JsonProperty("display_short")
        val displayShort: String,
        @JsonProperty("display")
        val display: String,
        @JsonProperty("currency")
        val currency: String,
        @JsonProperty("value")
        val value: String
)
