package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.model.enums.Timeframe
import java.util.UUID

/**
 * Indicator's data model for processing by JSON deserializer
 */
@JsonClass(generateAdapter = true)
data class IndicatorDataDto(
    /**
     * Unique identifier of the indicator
     */
    @Json(name = "id")
    val id: UUID?,
    /**
     * Type of the indicator
     */
    @Json(name = "t")
    val type: String?,
    /**
     * Indicator's parameters
     */
    @Json(name = "ps")
    val params: List<IndicatorParameterDto>?,
    /**
     * Position of the indicator
     */
    @Json(name = "p")
    val position: IndicatorPosition?,
    @Json(name = "ts")
    val timeframes: List<Timeframe>?,
    /**
     * Components of the indicator
     */
    @Json(name = "cs")
    val components: List<IndicatorComponentDto>?,
    /**
     * Is the indicator visible
     */
    @Json(name = "v")
    val visible: Boolean?
)
