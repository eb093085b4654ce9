package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.BarDto
import unnamed.IndicatorSubData
import unnamed.ResponseEvent

/**
 * Response event "getBarsRes"; responseId is passed up to ResponseEvent so replies can be matched
 * to their request.
 */
@JsonClass(generateAdapter = true)
data class BarsResponse(

	@Json(name = "responseId")
	override val responseId: String?,

	@Json(name = "n")
	val count: Int?,

	@Json(name = "b")
	val bars: List<BarDto>?,

	/** Not on the wire: the request's indicator subscriptions by the id that each bar's "ind" gives its values under. */
	val indicatorSubscription: Map<String, IndicatorSubData> = emptyMap(),

	) : ResponseEvent("getBarsRes", responseId)
