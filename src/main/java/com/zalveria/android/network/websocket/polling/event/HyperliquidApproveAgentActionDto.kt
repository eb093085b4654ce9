/*
 * Holds the approve-agent action nested in HyperliquidApprovalDto, made of five required strings
 * and a Long nonce, each mapped to a JSON key of the same name.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HyperliquidApproveAgentActionDto(
    @Json(name = "type") val type: String,
    @Json(name = "hyperliquidChain") val hyperliquidChain: String,
    @Json(name = "signatureChainId") val signatureChainId: String,
    @Json(name = "agentAddress") val agentAddress: String,
    @Json(name = "agentName") val agentName: String,
    @Json(name = "nonce") val nonce: Long,
)
