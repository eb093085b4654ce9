/*
 * Pairs an optional id and symbol, serialized under the keys id and sym.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClosePositionDto(
    @Json(name = "id")
    val id: String?,

    @Json(name = "sym")
    val symbol: String?
)
