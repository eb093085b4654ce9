/*
 * Holds the layouts list with a version and the id of the current layout. userSessionId has no
 * @Json name and defaults to null when its key is absent.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class LayoutsDataDto(
    val userSessionId: UUID? = null,
    @Json(name = "v") val version: Int?,
    @Json(name = "c") val current: UUID?,
    @Json(name = "ls") val layouts: List<LayoutDataDto>?
) {
    override fun toString() = "LayoutsDataDto(userSessionId=$userSessionId, version=$version, current=$current, layouts=$layouts)"
}
