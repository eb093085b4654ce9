/*
 * Holds a balance as received in JSON, mapping the short keys usr, tfee, wlt and trg to readable
 * properties; every property is nullable, so any key may be missing.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
@Keep
@StabilityInferred(parameters = 0)
data class BalanceDto(
    @Json(name = "usr") val username: String?,
    @Json(name = "tfee") val tradingFee: BigDecimal?,
    @Json(name = "wlt") val wallets: List<WalletDto>?,
    @Json(name = "trg") val targetAsset: String?
)
