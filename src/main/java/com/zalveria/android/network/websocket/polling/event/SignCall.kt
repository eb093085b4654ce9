/*
 * Models a request to sign content, decoded by Moshi through generated adapters for both the outer
 * event and its nested Data. Every field is nullable, so missing keys become null rather than
 * making decoding fail. The fixed signReq tag goes to ResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto
import unnamed.ResponseEvent

/**
 * Описывает содержимое, которое должно быть подписано.
 */
@JsonClass(generateAdapter = true)
data class SignCall(
    val data: Data?,
    override val responseId: String?,
) : ResponseEvent("signReq", responseId = responseId) {

    /**
     * Details of what to sign: transactionBody and publicKeys arrive as plain strings, and
     * attributes reuse the wallet feature's TransactionAttributesDto type.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        val chain: String?,
        val expiresIn: Long?,
        val title: String?,
        val attributes: List<TransactionAttributesDto>?,
        val simulationSucceeded: Boolean?,
        val publicKeys: List<String>?,
        val transactionBody: String?,
    )
}
