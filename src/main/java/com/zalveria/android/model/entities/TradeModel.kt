/*
 * One trade record: price, size and total are never null, while id, side and time may be.
 */
package com.zalveria.android.model.entities

import com.zalveria.android.model.enums.OrderSide
import java.math.BigDecimal

data class TradeModel(
    val price: BigDecimal,
    val size: BigDecimal,
    val total: BigDecimal,
    val tradeId: String?,
    val side: OrderSide?,
    val time: Long?
)
