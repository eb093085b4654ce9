/*
 * Trades response event for an exchange and symbol, with a Long time under "t" and a list of
 * TradeDto under "trds". Every field is nullable, and "trd_res" plus responseId go to
 * ResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.TradeDto

import unnamed.ResponseEvent

@JsonClass(generateAdapter = true)
data class TradesResponse(

  @Json(name = "responseId")
  override val responseId: String?,

  /**
   * exchange name
   */
  @Json(name = "ex")
  val exchange: String?,

  /**
   * symbol name
   */
  @Json(name = "sym")
  val symbol: String?,

  @Json(name = "t")
  val time: Long?,

  @Json(name = "trds")
  val trades: List<TradeDto>?,

) : ResponseEvent("trd_res", responseId)
