/*
 * Domain form of a level component: a fixed value drawn with a line style, convertible back to
 * IndicatorLevelDto.
 */
package com.zalveria.android.network.websocket.entity.dto

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Domain mapping for [IndicatorLevelDto]
 */
@Parcelize
data class IndicatorLevel(
    override val id: String,
    override val name: String,
    val value: Double,
    val style: LineStyle
) : IndicatorComponent() {
    @IgnoredOnParcel
    override val attributes: Set<Nothing>
        get() = emptySet()

    /**
     * name is not passed, so the DTO takes its default of null. Each style field is copied into a
     * new LineStyleDto.
     */
    override fun toDto(): IndicatorLevelDto {
        return IndicatorLevelDto(
            id = id,
            value = value,
            style = LineStyleDto(
                color = style.color,
                width = style.width,
                type = style.type
            )
        )
    }
}
