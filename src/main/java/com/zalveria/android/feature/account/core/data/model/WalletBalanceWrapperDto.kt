/*
 * Describes one balance entry inside a wallet as read from JSON, mapping short keys such as "cur"
 * and "src" to properties; every property is nullable, so a key absent from the input leaves its
 * property null.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.VerificationStatus

@JsonClass(generateAdapter = true)
@Keep
data class WalletBalanceWrapperDto(
    @Json(name = "id") val id: String?,
    @Json(name = "cur") val asset: String?,
    @Json(name = "acc") val tokenAccount: String?,
    @Json(name = "clsbl") val closeable: Boolean?,
    @Json(name = "vrf") val verification: VerificationStatus?,
    @Json(name = "dscr") val description: String?,
    @Json(name = "src") val sourceAssetBalance: WalletBalanceDto?,
    @Json(name = "trg") val targetAssetBalance: WalletBalanceDto?,
)
