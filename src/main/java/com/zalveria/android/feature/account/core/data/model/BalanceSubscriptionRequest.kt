/*
 * Describes a subscription request carrying a token and a map from string keys to balance
 * channels, tagged with the event name subUserBalanceReq.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import unnamed.BaseEvent

@JsonClass(generateAdapter = true)
@Keep
@StabilityInferred(parameters = 0)
data class BalanceSubscriptionRequest(
    val token: String,
    val subscriptions: Map<String, BalanceChannelDto>,
) : BaseEvent("subUserBalanceReq")
