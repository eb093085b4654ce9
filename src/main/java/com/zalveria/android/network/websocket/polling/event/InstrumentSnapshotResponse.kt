/*
 * Models the snapshot reply: a required responseId and an InstrumentDto under key i, both
 * non-null. It passes the event type inst_snap_res and the same responseId to ResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.instrument.data.InstrumentDto
import unnamed.ResponseEvent

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class InstrumentSnapshotResponse(
    @Json(name = "responseId") override val responseId: String,
    @Json(name = "i") val snapshot: InstrumentDto,
) : ResponseEvent("inst_snap_res", responseId = responseId)
