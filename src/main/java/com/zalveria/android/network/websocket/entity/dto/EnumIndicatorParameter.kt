/*
 * A parcelable string indicator parameter with an extra values list. Its name is not passed to the
 * superclass, and toNullable passes all five properties to NullableEnumIndicatorParameter.
 */
package com.zalveria.android.network.websocket.entity.dto

import kotlinx.parcelize.Parcelize

@Parcelize
data class EnumIndicatorParameter(
    override val id: String,
    override val name: String,
    override val defaultValue: String,
    override val value: String,
    val values: List<String>
) : IndicatorParameter<String>(id, defaultValue, value) {

    fun toNullable() = NullableEnumIndicatorParameter(id, name, defaultValue, value, values)
}
