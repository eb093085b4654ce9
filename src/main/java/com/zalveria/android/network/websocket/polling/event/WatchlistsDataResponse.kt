/*
 * The watchlists reply has a required responseId and code, and a nullable message and data
 * payload. The first three are passed with a fixed string to ErrorEvent; data belongs to this
 * class only.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.watchlist.data.model.WatchlistsDataDto
import unnamed.ErrorEvent

@JsonClass(generateAdapter = true)
data class WatchlistsDataResponse(
    @Json(name = "responseId")
    override val responseId: String,

    @Json(name = "code")
    override val code: String,

    @Json(name = "message")
    override val message: String?,

    @Json(name = "data")
    val data: WatchlistsDataDto?,
) : ErrorEvent("getWlstRes", responseId, code, message)
