/*
 * Holds an approval made of an action, a nonce and a signature, all three required and non-null.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HyperliquidApprovalDto(
    @Json(name = "action") val action: HyperliquidApproveAgentActionDto,
    @Json(name = "nonce") val nonce: Long,
    @Json(name = "signature") val signature: EthSignatureDto,
)
