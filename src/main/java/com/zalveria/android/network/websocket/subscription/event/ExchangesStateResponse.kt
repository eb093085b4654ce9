/*
 * Maps string keys under "exs" to ExchangeStatus values, and passes only "ex_st" to IncomingEvent,
 * with no client id.
 */
package com.zalveria.android.network.websocket.subscription.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.ExchangeStatus
import unnamed.IncomingEvent

@JsonClass(generateAdapter = true)
data class ExchangesStateResponse(@Json(name = "exs") val exchanges: Map<String, ExchangeStatus>?) : IncomingEvent("ex_st")
