/*
 * Carries optional exchange, API key and user id strings under the JSON keys ex, api and uid.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientExchangeId(

    @Json(name = "ex")
    val exchange: String?,

    @Json(name = "api")
    val apiKey: String?,

    @Json(name = "uid")
    val userId: String?
)
