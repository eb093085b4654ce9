/*
 * Lists trading capabilities, each paired with a string key; orders, trades and positions each
 * come in an all and a per-instrument variant.
 */
package com.zalveria.android.model.entities

enum class TradingFeature(val key: String) {
    GetBalance("getBalance"),
    PlaceOrder("placeOrder"),
    CancelOrder("cancelOrder"),
    GetOrdersAll("getOrdersAll"),
    GetOrdersInst("getOrdersInst"),
    GetTradesAll("getTradesAll"),
    GetTradesInst("getTradesInst"),
    GetPositionsAll("getPositionsAll"),
    GetPositionsInst("getPositionsInst"),
    GetTransactions("getTransactions");
}
