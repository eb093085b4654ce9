/*
 * Wire form of a fill description under the keys n and s, both nullable.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FillDescDto(
    @Json(name = "n") val name: String? = null,
    @Json(name = "s") val style: FillStyleDto?,
)
