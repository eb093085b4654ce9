/*
 * Moshi-serializable request tagged "addCredOneReq" through AbstractResponseEvent, carrying a
 * required token and credentials and an approval that defaults to null.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class AddCredentialsRequest(
    @Json(name = "token") val token: String,
    @Json(name = "cred") val credentials: CreateCredentialsDto,
    @Json(name = "hyperliquidApproval") val hyperliquidApproval: HyperliquidApprovalDto? = null,
) : AbstractResponseEvent("addCredOneReq")
