/*
 * Holds one point of a shape: a timestamp under JSON key t and a value under v, and either may be
 * absent.
 */
package com.zalveria.android.network.websocket.entity.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
public data class ShapeCoordinateDto(
    @Json(name = "t")
    public val timestamp: Long?,
    @Json(name = "v")
    public val value: Double?
)
