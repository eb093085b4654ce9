/*
 * Outgoing request that ends open-order subscriptions for a token and a list of client ids,
 * serialized under the key clientIDs.
 */
package com.zalveria.android.feature.order.list.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.BaseEvent

@JsonClass(generateAdapter = true)
@Keep
data class OrderUnsubscriptionRequest(
    val token: String,
    @Json(name = "clientIDs")
    val clientIds: List<String>
) : BaseEvent("unsubUserOpenOrdersReq")
