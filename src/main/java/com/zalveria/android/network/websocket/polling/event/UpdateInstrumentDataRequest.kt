/*
 * Request carrying a non-null token string and a non-null list of InstrumentDataDto under "data";
 * it passes "setInstrDatBtchReq" and null to AbstractResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.InstrumentDataDto

import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class UpdateInstrumentDataRequest(

  @Json(name = "token")
  val token: String,

  @Json(name = "data")
  val data: List<InstrumentDataDto>,

) : AbstractResponseEvent("setInstrDatBtchReq", null)
