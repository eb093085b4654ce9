/*
 * Orderbook row kinds, each mapped to an adapter view type.
 */
package com.zalveria.android.model

enum class OrderbookLevelType(
    val adapterItemViewType: Int,
) {
    Ask(0),
    Spread(1),
    Bid(0)
}
