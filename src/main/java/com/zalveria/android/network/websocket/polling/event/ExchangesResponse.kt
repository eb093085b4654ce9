/*
 * Moshi model for a response that carries an optional list of ExchangeDto under the key "exs";
 * each instance passes the fixed string "get_exchanges_res" and responseId to ResponseEvent.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.ExchangeDto
import unnamed.ResponseEvent

@JsonClass(generateAdapter = true)
internal data class ExchangesResponse(

    override val responseId: String?,

    @Json(name = "exs")
    val exchanges: List<ExchangeDto>?

): ResponseEvent(
    "get_exchanges_res",
    responseId
)
