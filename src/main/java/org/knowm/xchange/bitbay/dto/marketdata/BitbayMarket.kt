/*
 * Describes a market by its code and a first and second BitbayCurrency.
 */
package org.knowm.xchange.bitbay.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty

data class BitbayMarket(
        @JsonProperty("code") val code: String?,
        @JsonProperty("first") val first: BitbayCurrency?,
        @JsonProperty("second") val second: BitbayCurrency?)
