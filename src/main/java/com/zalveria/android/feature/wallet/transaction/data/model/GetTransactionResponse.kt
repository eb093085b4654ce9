/*
 * Response to the transactions request, tagged getWalletTransactionsRes; code, message and
 * responseId are passed to ErrorEvent, and data carries the transaction list.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import unnamed.ErrorEvent

@Keep
@JsonClass(generateAdapter = true)
data class GetTransactionResponse(
    override val code: String?,
    override val message: String?,
    override val responseId: String?,
    val data: TransactionListDto?
) : ErrorEvent("getWalletTransactionsRes", responseId, code, message)
