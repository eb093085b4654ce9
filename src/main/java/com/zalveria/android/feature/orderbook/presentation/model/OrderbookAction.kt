package com.zalveria.android.feature.orderbook.presentation.model

/** What a tap (or a long press) on an order book level does: open the order form or a new alert at its price. */
enum class OrderbookAction {
    Order,
    Alert,
}

/** The bar behind each level: the running sum of the sizes, the level's own size, or none. */
enum class OrderbookBar {
    Sum,
    Size,
    None,
}
