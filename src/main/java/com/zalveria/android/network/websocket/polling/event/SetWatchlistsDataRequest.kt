/*
 * Holds a token and an optional WatchlistsDataDto, and hands the fixed string "setWlstReq" and
 * null to the supertype constructor.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.watchlist.data.model.WatchlistsDataDto
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
data class SetWatchlistsDataRequest(
    @Json(name = "token")
    val token: String,
    @Json(name = "data")
    val data: WatchlistsDataDto?,
) : AbstractResponseEvent("setWlstReq", null)
