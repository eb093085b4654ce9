/*
 * Holds the reply to an instrument search, sent as "search_inst_res". It carries responseId, the
 * paging start, total and page size, a string-to-string currencies map and the list of found
 * instruments. All fields are nullable, so partial replies still parse.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.instrument.data.InstrumentDto
import unnamed.ResponseEvent

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class InstrumentSearchResponse(
    @Json(name = "responseId")
    override val responseId: String?,
    @Json(name = "frst")
    val first: Int?,
    @Json(name = "tot")
    val total: Int?,
    @Json(name = "sz")
    val size: Int?,
    @Json(name = "cur")
    val currencies: Map<String, String>?,
    @Json(name = "is")
    val instruments: List<InstrumentDto>?
) : ResponseEvent(
    "search_inst_res",
    responseId = responseId
)
