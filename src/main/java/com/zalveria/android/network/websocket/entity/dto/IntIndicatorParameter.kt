/*
 * Parcelable integer indicator parameter with minimum and maximum bounds, which toNullable copies
 * unchanged into the nullable variant.
 */
package com.zalveria.android.network.websocket.entity.dto

import kotlinx.parcelize.Parcelize

@Parcelize
data class IntIndicatorParameter(
    override val id: String,
    override val name: String,
    override val defaultValue: Int,
    override val value: Int,
    val minValue: Int,
    val maxValue: Int
) : IndicatorParameter<Int>(id, defaultValue, value) {

    fun toNullable() = NullableIntIndicatorParameter(id, name, defaultValue, value, minValue, maxValue)
}
