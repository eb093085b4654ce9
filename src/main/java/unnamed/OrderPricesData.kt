/*
 * Holds order prices together with their price precision and an optional current price.
 */
package unnamed

import java.math.BigDecimal

data class OrderPricesData(
    val orderPrices: List<*>,
    val pxPrecision: Int,
    val currentPrice: BigDecimal?
)
