/*
 * Converts an XChange order type into the app's two-valued buy or sell side.
 */
package com.zalveria.android.model.enums

import org.knowm.xchange.dto.Order

enum class OrderSide {
    Buy,
    Sell;

    companion object {
        fun fromXchangeOrderType(orderType: Order.OrderType): OrderSide {
            return when (orderType) {
                // Only BID becomes Buy; ASK and any other XChange type fall through to Sell.
                Order.OrderType.BID -> Buy
                else -> Sell
            }
        }
    }
}
