/*
 * Models a wallet transfer result decoded by Moshi; both fields are nullable, so a missing
 * transactionID or attributes key leaves null.
 */
package com.zalveria.android.feature.wallet.transfer.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto

@JsonClass(generateAdapter = true)
data class WalletTransferResultDto(
    @Json(name = "transactionID") val transactionId: String?,
    @Json(name = "attributes") val attributes: List<TransactionAttributesDto>?,
)
