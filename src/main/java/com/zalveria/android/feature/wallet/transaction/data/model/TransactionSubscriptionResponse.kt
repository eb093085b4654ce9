/*
 * Models the subscription event for wallet transactions: a client event tagged
 * "subWalletTransactionsEvt" carrying the client ID, an optional code and message, and an optional
 * transaction list.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ClientEvent

@JsonClass(generateAdapter = true)
@Keep
data class TransactionSubscriptionResponse(
    @Json(name = "clientID") override val clientId: String,
    override val code: String?,
    override val message: String?,
    val data: TransactionListDto?,
) : ClientEvent(
    "subWalletTransactionsEvt",
    clientId,
    code,
    message,
)
