/*
 * Response model for the "getChainAccountBalancesRes" event. The base ErrorEvent receives
 * responseId, code and message, and data maps string keys to Balance entries and may be null.
 */
package com.zalveria.android.feature.wallet.setup.derivable.accounts.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
internal data class GetChainAccountBalanceResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "code") override val code: String,
    @Json(name = "message") override val message: String?,
    val data: Map<String,Balance>?
): ErrorEvent("getChainAccountBalancesRes",responseId,code,message) {
    /**
     * Every Balance field is nullable, so a partial or empty balance object still parses.
     */
    @JsonClass(generateAdapter = true)
    internal data class Balance(
        @Json(name = "nativeBalance") val native: TokenBalance?,
        @Json(name = "approximateUSDBalance") val approxUSD: BigDecimal?,
        @Json(name = "tokenBalances") val tokens: List<TokenBalance>?
    )
    @JsonClass(generateAdapter = true)
    internal data class TokenBalance(
        val symbol: String?,
        val amount: BigDecimal?
    )
}
