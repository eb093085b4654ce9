/*
 * Response event for a user trade subscription: a required client ID read from the JSON key
 * clientID, plus an optional code, message and trade batch.
 */
package com.zalveria.android.feature.trade.list.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ClientEvent

@Keep
@JsonClass(generateAdapter = true)
data class TradeSubscriptionResponse(
    @Json(name = "clientID") override val clientId: String,
    override val code: String?,
    override val message: String?,
    val data: TradesDto?
) : ClientEvent("subUserTradesEvt", clientId, code, message)
