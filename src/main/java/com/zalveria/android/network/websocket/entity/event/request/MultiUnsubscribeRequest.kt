/*
 * Websocket event typed "multi_unsubs" that carries a set of client ids in one message.
 */
package com.zalveria.android.network.websocket.entity.event.request

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.BaseEvent

/**
 * Moshi codegen builds the adapter, and the set is written as a JSON array under the key "cids".
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
internal data class MultiUnsubscribeRequest(
	@Json(name = "cids") val clientIds: Set<String>,
) : BaseEvent(
	"multi_unsubs",
)
