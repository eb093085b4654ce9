/*
 * Response event with a nullable responseId and a required code; ResponseEvent receives
 * "setClientInfoRes" and the responseId.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonClass
import unnamed.ResponseEvent

@JsonClass(generateAdapter = true)
data class ClientInfoResponse(
    override val responseId: String?,
    val code: String,
) : ResponseEvent(
    "setClientInfoRes",
    responseId = responseId,
)
