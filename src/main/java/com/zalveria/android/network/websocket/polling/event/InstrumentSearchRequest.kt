/*
 * Describes an instrument search message sent as "search_inst_req", with short wire keys for
 * exchange, pattern, paging start and size, the currency flag and sort order. Every field may be
 * null, and responseId starts as null.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class InstrumentSearchRequest(
    @Json(name = "ex")
    val exchange: String?,
    @Json(name = "ptrn")
    val pattern: String?,
    @Json(name = "frst")
    val first: Int?,
    @Json(name = "sz")
    val size: Int?,
    @Json(name = "shc")
    val showCurrencies: Boolean?,
    @Json(name = "so")
    val sortOrder: String?
) : AbstractResponseEvent("search_inst_req", responseId = null)
