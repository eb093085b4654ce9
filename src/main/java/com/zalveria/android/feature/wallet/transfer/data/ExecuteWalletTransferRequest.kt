/*
 * Pairs a token with a WalletTransferDto as a JSON request, passing a fixed event name to
 * AbstractResponseEvent.
 */
package com.zalveria.android.feature.wallet.transfer.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class ExecuteWalletTransferRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "data")
    val data: WalletTransferDto,
) : AbstractResponseEvent(
    "executeWalletTransferReq",
)
