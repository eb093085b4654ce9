/*
 * Describes the request that stops wallet transaction updates for a token and a list of client
 * IDs, sent as "unsubWalletTransactionsReq".
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.BaseEvent

@JsonClass(generateAdapter = true)
@Keep
data class TransactionUnsubscriptionRequest(
    val token: String,
    @Json(name = "clientIDs") val clientIds: List<String>,
) : BaseEvent("unsubWalletTransactionsReq")
