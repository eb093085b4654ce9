/*
 * Moshi-serializable bar query tagged "getBarsReq" whose JSON keys are the short names in the
 * @Json annotations. Every field except indicators may be null; the indicators map itself is
 * required, though its values may be null.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.GraphType
import com.zalveria.android.model.enums.Timeframe
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class BarsRequest(
    @Json(name = "ex") val exchange: String?,
    @Json(name = "sym") val symbol: String?,
    @Json(name = "n") val count: Int?,
    @Json(name = "tf") val timeframe: Timeframe?,
    @Json(name = "t") val barType: BarType?,
    @Json(name = "bf") val before: Long?,
    @Json(name = "type") val type: GraphType?,
    @Json(name = "ind") val indicators: Map<String, String?>
) : AbstractResponseEvent("getBarsReq")
