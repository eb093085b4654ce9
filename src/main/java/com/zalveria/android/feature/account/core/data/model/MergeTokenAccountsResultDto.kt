/*
 * Holds the merge result from the response's data object: a list of transaction IDs and a list of
 * transaction attributes, where each list and each element may be null.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto

@JsonClass(generateAdapter = true)
internal data class MergeTokenAccountsResultDto(
    @Json(name = "transactionIDs") val transactionIds: List<String?>?,
    @Json(name = "attributes") val attributes: List<TransactionAttributesDto?>?,
)
