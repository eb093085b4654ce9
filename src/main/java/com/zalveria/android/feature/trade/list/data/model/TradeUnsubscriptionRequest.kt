/*
 * Request payload that ends user trade subscriptions for the listed client IDs, sent under the
 * JSON key clientIDs along with a token.
 */
package com.zalveria.android.feature.trade.list.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.BaseEvent

@Keep
@JsonClass(generateAdapter = true)
data class TradeUnsubscriptionRequest(
    val token: String,
    @Json(name = "clientIDs") val clientIds: List<String>
) : BaseEvent("unsubUserTradesReq")
