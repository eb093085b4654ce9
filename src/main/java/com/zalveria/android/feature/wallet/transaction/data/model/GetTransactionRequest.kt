/*
 * Request for a page of wallet transactions, sent under the event name getWalletTransactionsReq;
 * xid goes out as credentialID, asset as coin, while limit and before may be null.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent
import java.util.UUID

@Keep
@JsonClass(generateAdapter = true)
data class GetTransactionRequest(
    val token: String,
    @Json(name = "credentialID")
    val xid: UUID,
    @Json(name = "coin")
    val asset: String?,
    @Json(name = "limit")
    val limit: Int?,
    @Json(name = "before")
    val before: String?
) : AbstractResponseEvent("getWalletTransactionsReq", null)
