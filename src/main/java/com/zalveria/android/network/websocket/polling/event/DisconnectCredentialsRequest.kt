/*
 * Carries a token and a nested Data whose UUID is serialized under clientExchangeID, passing a
 * fixed type string and null to the superclass.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class DisconnectCredentialsRequest(
    @Json(name = "token") val token: String,
    @Json(name = "data") val data: Data,
) : AbstractResponseEvent("disconnectCredentialReq", null) {

    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "clientExchangeID") val xid: UUID,
    )
}
