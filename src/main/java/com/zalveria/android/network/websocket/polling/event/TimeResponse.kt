/*
 * Time response event with an optional responseId and an optional Long time; it passes "tRes" to
 * ResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import unnamed.ResponseEvent

@JsonClass(generateAdapter = true)
data class TimeResponse(

  @Json(name = "responseId")
  override val responseId: String?,

  @Json(name = "time")
  val time: Long?

) : ResponseEvent("tRes", responseId)
