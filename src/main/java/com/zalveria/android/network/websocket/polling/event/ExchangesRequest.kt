/*
 * Moshi model with no properties of its own, built with the fixed string "get_exchanges_req" and
 * null.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
internal class ExchangesRequest: AbstractResponseEvent(
    "get_exchanges_req",
    null
)
