/*
 * Carries a transfer's credential UUID, source, destination, asset and BigDecimal amount, with the
 * JSON keys credentialID and assetID mapped to xid and assetId.
 */
package com.zalveria.android.feature.wallet.transfer.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.UUID

@JsonClass(generateAdapter = true)
data class WalletTransferDto(
    @Json(name = "credentialID")
    val xid: UUID,
    @Json(name = "from")
    val from: String,
    @Json(name = "to")
    val to: String,
    @Json(name = "assetID")
    val assetId: String,
    @Json(name = "amount")
    val amount: BigDecimal,
)
