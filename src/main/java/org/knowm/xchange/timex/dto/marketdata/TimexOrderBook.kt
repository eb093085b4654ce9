/*
 * One price-and-size entry in TimexOrderBookResponse's ask and bid lists; either value is null
 * when absent.
 */
package org.knowm.xchange.timex.dto.marketdata

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

data class TimexOrderBook(
    @param:JsonProperty(value = "price") val price: BigDecimal?,
    @param:JsonProperty(value = "size") val size: BigDecimal?
)
