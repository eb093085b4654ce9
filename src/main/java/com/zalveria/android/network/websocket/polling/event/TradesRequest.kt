/*
 * Trades request for one exchange ("ex") and symbol ("sym"), both nullable; it passes "trd_req"
 * and null to AbstractResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class TradesRequest(

  @Json(name = "ex")
  val exchange: String?,

  @Json(name = "sym")
  val symbol: String?,

) : AbstractResponseEvent("trd_req", null)
