/*
 * Trade sides, with Unspecified for a side that is neither a buy nor a sell.
 */
package com.zalveria.android.model

enum class ExchangeTradeType {
    Ask, Bid, Unspecified
}
