/*
 * Incoming event for the open-order subscription that maps the JSON key clientID to clientId;
 * code, message and data may be null.
 */
package com.zalveria.android.feature.order.list.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ClientEvent

@JsonClass(generateAdapter = true)
@Keep
data class OrderSubscriptionResponse(
    @Json(name = "clientID")
    override val clientId: String,
    override val code: String?,
    override val message: String?,
    val data: OrderUpdateDto?
) : ClientEvent("subUserOpenOrdersEvt", clientId, code, message)
