/*
 * The data part of the close response: a list of transaction IDs and a list of transaction
 * attributes, either of which may be null.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto

@JsonClass(generateAdapter = true)
data class CloseTokenAccountResultDto(
    @Json(name = "transactionIDs")
    val transactionIds: List<String>?,
    @Json(name = "attributes")
    val attributes: List<TransactionAttributesDto>?
)
