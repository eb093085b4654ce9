/*
 * Holds one trade transaction read by Jackson from JSON, each property bound to a snake_case key
 * by @JsonProperty; prices and amounts stay strings, so any number parsing is left to the caller.
 */
package org.knowm.xchange.bitsane.dto.trade

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The property isAlive binds to the JSON key is_live, so the annotation, not the property name,
 * fixes the mapping.
 */
data class BitsaneTransaction(
        @JsonProperty("id") val id: String?,
        @JsonProperty("pair") val pair: String?,
        @JsonProperty("price") val price: String?,
        @JsonProperty("executed_price") val executedPrice: String?,
        @JsonProperty("side") val side: String?,
        @JsonProperty("type") val type: String?,
        @JsonProperty("timestamp") val timestamp: Long?,
        @JsonProperty("is_live") val isAlive: Boolean,
        @JsonProperty("is_cancelled") val isCancelled: Boolean,
        @JsonProperty("is_hidden") val isHidden: Boolean,
        @JsonProperty("executed_amount") val executedAmount: String?,
        @JsonProperty("remaining_amount") val remainingAmount: String?,
        @JsonProperty("original_amount") val originalAmount: String?
)
