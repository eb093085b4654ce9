/*
 * Holds one decoded position-subscription event: a required client id, optional code and message,
 * and an optional position update, all passed to ClientEvent with a fixed event name.
 */
package com.zalveria.android.feature.position.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ClientEvent

@JsonClass(generateAdapter = true)
@Keep
data class PositionSubscriptionResponse(
    @Json(name = "clientID") override val clientId: String,
    override val code: String?,
    override val message: String?,
    val data: PositionUpdateDto?,
) : ClientEvent(clientId = clientId, code = code, message = message, eventName = "subUserPositionsEvt")
