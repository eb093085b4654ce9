/*
 * Parcelable indicator parameter with Boolean default and current values; toNullable passes id,
 * name, defaultValue and value into NullableBooleanIndicatorParameter.
 */
package com.zalveria.android.network.websocket.entity.dto

import kotlinx.parcelize.Parcelize

@Parcelize
data class BooleanIndicatorParameter(
    override val id: String,
    override val name: String,
    override val defaultValue: Boolean,
    override val value: Boolean
) : IndicatorParameter<Boolean>(id, defaultValue, value) {

    fun toNullable() = NullableBooleanIndicatorParameter(id, name, defaultValue, value)
}
