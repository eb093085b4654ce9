/*
 * Request to close asset accounts: a token and a Data payload with credentialID, assetID, the
 * account list and a burn flag, sent under the event name closeAssetAccountReq.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class CloseTokenAccountRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "data")
    val data: Data,
) : AbstractResponseEvent("closeAssetAccountReq", null) {

    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "credentialID")
        val xid: String,
        @Json(name = "assetID")
        val assetId: String,
        @Json(name = "accounts")
        val tokenAccounts: List<String>,
        val burn: Boolean,
    )
}
