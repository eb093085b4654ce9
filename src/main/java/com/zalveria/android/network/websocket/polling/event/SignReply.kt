/*
 * Carries signing results back under the fixed signRes tag. The code field is required, while
 * message, data and responseId may be null.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

/**
 * Содержит подписи транзакции.
 */
@JsonClass(generateAdapter = true)
data class SignReply(
    val code: String,
    val message: String?,
    val data: Data?,
    override var responseId: String?,
) : AbstractResponseEvent("signRes", responseId = responseId) {

    /**
     * Holds the signatures as a string-to-string map, and that map must be present whenever data
     * is.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        val signatures: Map<String, String>,
    )
}
