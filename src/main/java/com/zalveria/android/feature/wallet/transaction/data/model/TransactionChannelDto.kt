/*
 * Holds one transaction channel as read from JSON: a required credential UUID under credentialID,
 * plus optional coin and limit values.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@Keep
@JsonClass(generateAdapter = true)
data class TransactionChannelDto(
    @Json(name = "credentialID") val xid: UUID,
    @Json(name = "coin") val asset: String?,
    @Json(name = "limit") val limit: Int?
)
