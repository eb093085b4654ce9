/*
 * Request body for merging token accounts. It holds a token plus a Data payload shaped like the
 * close request's Data, minus burn.
 */
package com.zalveria.android.feature.account.core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class MergeTokenAccountsRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "data")
    val data: Data
) : AbstractResponseEvent("mergeAssetAccountsReq", null) {

    /**
     * All three fields are non-null. credentialID maps to xid and accounts maps to tokenAccounts.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "credentialID")
        val xid: String,
        @Json(name = "assetID")
        val assetId: String,
        @Json(name = "accounts")
        val tokenAccounts: List<String>
    )
}
