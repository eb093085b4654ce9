/*
 * Holds the transactions list parsed from JSON and turns it into a TransactionUpdate.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.TransactionUpdate

@Keep
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class TransactionListDto(
    val transactions: List<TransactionDto>?
) {
    /**
     * xid and asset are supplied by the caller, not read from the JSON, and a null list becomes an
     * empty one.
     */
    fun toModel(xid: UUID, asset: String?) = TransactionUpdate(
        asset = asset,
        transactions = transactions.orEmpty(),
        xid = xid
    )
}
