package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Level component of an indicator.
 */
@JsonClass(generateAdapter = true)
data class IndicatorLevelDto(
    /**
     * Unique identifier of the component
     */
    @Json(name = "id") override val id: String?,
    /**
     * Name of the component
     */
    @Json(name = "n") val name: String? = null,
    /**
     * Value of the level
     */
    @Json(name = "v") val value: Double?,
    /**
     * Line style
     */
    @Json(name = "s") val style: LineStyleDto?
) : IndicatorComponentDto(id)
