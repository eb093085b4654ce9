/*
 * Websocket request message that carries a purchase and its signature, with the store they came
 * from, for verification.
 */
package com.zalveria.android.data.source.network.websocket.dto

import com.fasterxml.jackson.annotation.JsonProperty
import com.elrozo.lachesis.common.model.protocol.core.RequestResponseMessage

internal data class PurchaseVerificationRequest(
    @get:JsonProperty("provider") val provider: PurchaseProvider?,

    @get:JsonProperty("purchase") val purchase: String?,
    @get:JsonProperty("signature") val signature: String?
) : RequestResponseMessage() {

    /**
     * The event name "prhReq" labels this message on the websocket; all three fields may be null.
     */
    override fun getEventName() = "prhReq"
}
