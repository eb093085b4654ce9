/*
 * Describes an instrument snapshot message sent as "inst_snap_req" for one exchange and symbol,
 * both nullable, with responseId starting as null.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class InstrumentSnapshotRequest(
    @Json(name = "ex")
    val exchange: String?,
    @Json(name = "sym")
    val symbol: String?
): AbstractResponseEvent("inst_snap_req", responseId = null)
