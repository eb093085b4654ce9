/*
 * Holds one orderbook state as a time plus ask and bid level lists, defaulting to empty.
 */
package com.zalveria.android.model.entities

data class OrderbookSnapshot(
    val time: Long? = 0,
    val asks: List<OrderbookSnapshotLevel> = emptyList(),
    val bids: List<OrderbookSnapshotLevel> = emptyList(),
) {

    val isEmpty: Boolean
        get() = asks.isEmpty() && bids.isEmpty()
}
