/*
 * Holds one currency with its minOffer as BigDecimal and its scale as Int, each bound to the
 * same-named JSON key.
 */
package org.knowm.xchange.bitbay.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

data class BitbayCurrency(
        @JsonProperty("currency") val currency: String?,
        @JsonProperty("minOffer") val minOffer: BigDecimal?,
        @JsonProperty("scale") val scale: Int?)
