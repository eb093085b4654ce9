/*
 * Subscription request carrying a token and a map of PositionChannelDto entries, passing
 * "subUserPositionsReq" to BaseEvent.
 */
package com.zalveria.android.feature.position.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.BaseEvent

@JsonClass(generateAdapter = true)
@Keep
data class PositionSubscriptionRequest(
    val token: String,
    val subscriptions: Map<String, PositionChannelDto>,
) : BaseEvent(
    "subUserPositionsReq",
)
