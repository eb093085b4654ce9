/*
 * Lists feature identifiers, each constant carrying a lowercase-initial string key that names the
 * same feature.
 */
package com.zalveria.android.model.entities

enum class FeaturesDtoConstants(
    val key: String,
) {
    GetBalance("getBalance"),

    PlaceOrder("placeOrder"),
    CancelOrder("cancelOrder"),
    GetOrdersAll("getOrdersAll"),
    GetOrdersInst("getOrdersInst"),
    GetTradesAll("getTradesAll"),
    GetTradesInst("getTradesInst"),
    GetPositionsAll("getPositionsAll"),
    GetPositionsInst("getPositionsInst"),
}
