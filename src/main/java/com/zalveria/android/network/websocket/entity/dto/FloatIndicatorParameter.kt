package com.zalveria.android.network.websocket.entity.dto

import kotlinx.parcelize.Parcelize

/**
 * The range bounds count toward equality, so two parameters with the same value but different
 * limits are not equal.
 */
@Parcelize
data class FloatIndicatorParameter(
    override val id: String,
    override val name: String,
    override val defaultValue: Float,
    override val value: Float,
    val minValue: Float,
    val maxValue: Float
) : IndicatorParameter<Float>(id, defaultValue, value) {

    fun toNullable() = NullableFloatIndicatorParameter(id, name, defaultValue, value, minValue, maxValue)
}
