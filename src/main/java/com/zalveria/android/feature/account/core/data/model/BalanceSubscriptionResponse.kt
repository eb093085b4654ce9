/*
 * Data class for the balance subscription event; Moshi maps the JSON key clientID to clientId, and
 * the fields plus the event name go to ClientEvent.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ClientEvent

@JsonClass(generateAdapter = true)
@Keep
data class BalanceSubscriptionResponse(
    @Json(name = "clientID")
    override val clientId: String,
    override val code: String?,
    override val message: String?,
    val data: BalanceDto?,
) : ClientEvent("subUserBalanceEvt", clientId, code, message)
