/*
 * Holds one wallet from JSON, with its id, its name and nullable lists of balance entries and
 * unsettled items.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WalletDto(
    @Json(name = "id") val id: String?,
    @Json(name = "n") val name: String?,
    @Json(name = "bls") val balances: List<WalletBalanceWrapperDto>?,
    @Json(name = "uns") val unsettled: List<UnsettledDto>?,
)
