/*
 * Response holding a nullable list of strings under "res"; its responseId overrides the base
 * property and is also passed to ResponseEvent with "list_popular_pairs_res".
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ResponseEvent

@JsonClass(generateAdapter = true)
data class PopularPairsResponse(
    @Json(name = "responseId") override val responseId: String?,
    @Json(name = "res") val result: List<String>?
) : ResponseEvent("list_popular_pairs_res", responseId = responseId)
