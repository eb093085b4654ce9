/*
 * Describes an event tagged "setLtsReq" that carries a required token, an optional LayoutsDataDto
 * under key "data", and a required, non-null ignoreVersion flag.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.LayoutsDataDto
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class SetLayoutsDataRequest(
    @Json(name = "token") val token: String,
    @Json(name = "data") val data: LayoutsDataDto?,
    @Json(name = "ignoreVersion") val ignoreVersion: Boolean
) : AbstractResponseEvent("setLtsReq", null)
