/*
 * Outgoing request that subscribes a token to open-order channels keyed by string, tagged with the
 * fixed type string subUserOpenOrdersReq.
 */
package com.zalveria.android.feature.order.list.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.BaseEvent

@JsonClass(generateAdapter = true)
@Keep
data class OrderSubscriptionRequest(
    val token: String,
    val subscriptions: Map<String, OrderChannelDto>
) : BaseEvent("subUserOpenOrdersReq")
