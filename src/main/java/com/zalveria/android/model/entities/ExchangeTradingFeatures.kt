/*
 * Describes which trading operations an exchange supports as boolean flags. It is parcelable so it
 * can be passed in Android bundles and intents. The default constructor marks every operation as
 * unsupported, and the secondary constructor derives each flag from a list of feature keys.
 */
package com.zalveria.android.model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExchangeTradingFeatures(
    val getBalance: Boolean = false,
    val placeOrder: Boolean = false,
    val cancelOrder: Boolean = false,
    val getAllOrders: Boolean = false,
    val getInstOrders: Boolean = false,
    val getAllTrades: Boolean = false,
    val getInstTrades: Boolean = false,
    val getAllPositions: Boolean = false,
    val getInstPositions: Boolean = false,
    val getTransactions: Boolean = false,
    val raw: List<String> = emptyList()
): Parcelable {

    /**
     * Each flag is true only if the list contains the matching TradingFeature key. Unknown keys
     * set no flag but are kept in raw, and an empty list leaves every flag false.
     */
    constructor(features: List<String>): this(
        getBalance = features.contains(TradingFeature.GetBalance.key),
        placeOrder = features.contains(TradingFeature.PlaceOrder.key),
        cancelOrder = features.contains(TradingFeature.CancelOrder.key),
        getAllOrders = features.contains(TradingFeature.GetOrdersAll.key),
        getInstOrders = features.contains(TradingFeature.GetOrdersInst.key),
        getAllTrades = features.contains(TradingFeature.GetTradesAll.key),
        getInstTrades = features.contains(TradingFeature.GetTradesInst.key),
        getAllPositions = features.contains(TradingFeature.GetPositionsAll.key),
        getInstPositions = features.contains(TradingFeature.GetPositionsInst.key),
        getTransactions = features.contains(TradingFeature.GetTransactions.key),
        raw = features
    )
}
