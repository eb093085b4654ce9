/*
 * Wallet balance amounts, read by Moshi from short JSON keys; for example, "avl" fills available
 * and "uns" fills unsettled. Every amount is a nullable BigDecimal, so a key missing from the
 * input leaves that field null.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
@Keep
@StabilityInferred(parameters = 1)
data class WalletBalanceDto(

    @Json(name = "tot")
    val total: BigDecimal?,

    @Json(name = "avl")
    val available: BigDecimal?,

    @Json(name = "frz")
    val frozen: BigDecimal?,

    @Json(name = "lnd")
    val loaned: BigDecimal?,

    @Json(name = "brw")
    val borrowed: BigDecimal?,

    @Json(name = "wdw")
    val withdrawing: BigDecimal?,

    @Json(name = "dep")
    val depositing: BigDecimal?,

    @Json(name = "uns")
    val unsettled: BigDecimal?,

)
