/*
 * Parcelable float parameter limited to a list of allowed values. toNullable copies every field,
 * the list included, into the nullable variant.
 */
package com.zalveria.android.network.websocket.entity.dto

import kotlinx.parcelize.Parcelize

@Parcelize
data class FloatEnumIndicatorParameter(
    override val id: String,
    override val name: String,
    override val defaultValue: Float,
    override val value: Float,
    val values: List<Float>
) : IndicatorParameter<Float>(id, defaultValue, value) {

    fun toNullable() = NullableFloatEnumIndicatorParameter(id, name, defaultValue, value, values)
}
