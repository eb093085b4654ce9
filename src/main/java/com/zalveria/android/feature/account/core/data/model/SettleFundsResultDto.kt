/*
 * Holds the settlement result object: the JSON keys transactionIDs and attributes map to two
 * nullable lists, so either one may be missing.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto

@JsonClass(generateAdapter = true)
data class SettleFundsResultDto(
    @Json(name = "transactionIDs") val transactionIds: List<String>?,
    @Json(name = "attributes") val attributes: List<TransactionAttributesDto>?,
)
