/*
 * Models the subscribe request sent as a BaseEvent tagged subWalletTransactionsReq, carrying a
 * token and a map of TransactionChannelDto keyed by string.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import unnamed.BaseEvent

@Keep
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class TransactionSubscriptionRequest(
    val token: String,
    val subscriptions: Map<String, TransactionChannelDto>
) : BaseEvent("subWalletTransactionsReq")
