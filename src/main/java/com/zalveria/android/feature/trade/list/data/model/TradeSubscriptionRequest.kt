/*
 * Request payload asking to subscribe to user trades, carrying a token and channels keyed by
 * string.
 */
package com.zalveria.android.feature.trade.list.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.BaseEvent

@Keep
@JsonClass(generateAdapter = true)
data class TradeSubscriptionRequest(
    val token: String,
    val subscriptions: Map<String, TradeChannelDto>
) : BaseEvent("subUserTradesReq")
