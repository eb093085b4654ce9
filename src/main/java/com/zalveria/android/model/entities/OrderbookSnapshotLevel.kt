/*
 * Holds one order book level's price, size, total and an optional side.
 */
package com.zalveria.android.model.entities

import com.zalveria.android.model.enums.OrderSide
import java.math.BigDecimal

data class OrderbookSnapshotLevel(
    val price: BigDecimal,
    val size: BigDecimal,
    val total: BigDecimal,
    val side: OrderSide?,
)
