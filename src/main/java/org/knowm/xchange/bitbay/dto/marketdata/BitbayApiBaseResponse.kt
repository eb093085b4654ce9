/*
 * Jackson envelope pairing a status string with a typed, nullable items payload.
 */
package org.knowm.xchange.bitbay.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty

data class BitbayApiBaseResponse<T>(
        @JsonProperty("status") val status: String?,
        @JsonProperty("items") val items: T?)
