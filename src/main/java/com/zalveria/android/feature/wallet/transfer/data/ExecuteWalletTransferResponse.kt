/*
 * Models the transfer response. responseId, code and message are overrides forwarded with a fixed
 * event name to ErrorEvent, and the JSON "data" object maps to a nullable transferResult.
 */
package com.zalveria.android.feature.wallet.transfer.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class ExecuteWalletTransferResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
    @Json(name = "data") val transferResult: WalletTransferResultDto?,
) : ErrorEvent(
    "executeWalletTransferRes",
    responseId,
    code,
    message,
)
