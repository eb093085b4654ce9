/*
 * Request event for getInstrDatReq carrying a required token and instrument id, with the id
 * serialized under the JSON key "id". It passes a null response id to its superclass.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class InstrumentDataRequest(
    @Json(name = "token") val token: String,
    @Json(name = "id") val instrumentIdDto: InstrumentIdDto
) : AbstractResponseEvent(
    "getInstrDatReq",
    null
)
