/*
 * Websocket event typed "multi_subs" that sends several subscriptions at once as one
 * string-to-string map.
 */
package com.zalveria.android.network.websocket.entity.event.request

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.BaseEvent

/**
 * Moshi codegen builds the adapter at compile time, and the map is written under the key "subs".
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
internal data class MultiSubscribeRequest(
	@Json(name = "subs") val subs: Map<String, String>,
) : BaseEvent(
	"multi_subs",
)
