/*
 * Holds the five required fields of a setMarginModeReq event and passes that name and a null
 * responseId to the base class.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class SetMarginModeRequest(
    @Json(name = "token") val token: String,
    @Json(name = "xid") val xid: UUID,
    @Json(name = "sym") val sym: String,
    @Json(name = "exchange") val exchange: String,
    @Json(name = "mrg") val mrg: String,
) : AbstractResponseEvent("setMarginModeReq", null)
