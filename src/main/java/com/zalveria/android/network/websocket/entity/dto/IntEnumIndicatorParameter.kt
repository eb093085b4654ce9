/*
 * Parcelable integer indicator parameter that carries a list of values and can copy every field
 * into its nullable counterpart.
 */
package com.zalveria.android.network.websocket.entity.dto

import kotlinx.parcelize.Parcelize

@Parcelize
data class IntEnumIndicatorParameter(
    override val id: String,
    override val name: String,
    override val defaultValue: Int,
    override val value: Int,
    val values: List<Int>
) : IndicatorParameter<Int>(id, defaultValue, value) {

    fun toNullable() = NullableIntEnumIndicatorParameter(id, name, defaultValue, value, values)
}
