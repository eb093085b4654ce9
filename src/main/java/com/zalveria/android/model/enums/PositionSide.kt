/*
 * Each position side pairs a display label with a direction; Buy and Long, and Sell and Short,
 * share both.
 */
package com.zalveria.android.model.enums

import org.knowm.xchange.dto.Order

enum class PositionSide(val displayName: String, val direction: PositionDirection) {
    Buy("Long", PositionDirection.Up),
    Sell("Short", PositionDirection.Down),
    Long("Long", PositionDirection.Up),
    Short("Short", PositionDirection.Down),
    Undisclosed("Undisclosed", PositionDirection.Neutral);

    companion object {
        /**
         * Only BID yields Buy; any other order type yields Sell, and never Long, Short or
         * Undisclosed.
         */
        fun fromXchangeOrderType(orderType: Order.OrderType): PositionSide {
            return if (orderType == Order.OrderType.BID) {
                Buy
            } else {
                Sell
            }
        }
    }
}
