/*
 * Holds a currency and its BigDecimal amount; both are non-null, so JSON lacking either key fails
 * deserialization.
 */
package org.knowm.xchange.timex.dto.account

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

class TimexBalance(
    @param:JsonProperty(value = "currency") val currency: String,
    @param:JsonProperty(value = "amount") val amount: BigDecimal
)
