/*
 * Models a response whose responseId, code and message are also passed to the ErrorEvent base
 * along with the fixed string "settleFundsRes"; the JSON key data fills settleResult.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
@Keep
data class SettleFundsResponse(
    override val responseId: String?,
    override val code: String?,
    override val message: String?,
    @Json(name = "data")
    val settleResult: SettleFundsResultDto?,
) : ErrorEvent(
    "settleFundsRes",
    responseId,
    code,
    message
)
