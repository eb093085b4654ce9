/*
 * Request model tagged "getChainAccountBalancesReq" through its base class, wrapping one chain
 * string and a list of public keys for Moshi's generated adapters.
 */
package com.zalveria.android.feature.wallet.setup.derivable.accounts.data.model

import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
internal data class GetChainAccountBalanceRequest(
    val data: Data
) : AbstractResponseEvent("getChainAccountBalancesReq", null) {
    @JsonClass(generateAdapter = true)
    internal data class Data(
        val chain: String,
        val publicKeys: List<String>
    )
}
