/*
 * Moshi model holding two required strings and one required Int, read from the keys "r", "s" and
 * "v".
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EthSignatureDto(

    @Json(name = "r")
    val r: String,

    @Json(name = "s")
    val s: String,

    @Json(name = "v")
    val v: Int
)
