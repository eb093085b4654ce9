/*
 * Jackson maps a balance JSON object's currency, amount, locked and total fields into nullable
 * strings, unparsed.
 */
package org.knowm.xchange.bitsane.dto.account

import com.fasterxml.jackson.annotation.JsonProperty

data class BitsaneBalance (
        @JsonProperty("currency") val currency: String?,
        @JsonProperty("amount") val amount: String?,
        @JsonProperty("locked") val locked: String?,
        @JsonProperty("total") val total: String?
)
