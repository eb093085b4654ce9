/*
 * Holds an integer indicator parameter whose value may be unset, along with a default and a list
 * of values; name and values are not passed to the parent constructor.
 */
package com.zalveria.android.network.websocket.entity.dto

import kotlinx.parcelize.Parcelize

@Parcelize
data class NullableIntEnumIndicatorParameter(
    override val id: String,
    override val name: String,
    override val defaultValue: Int,
    override val value: Int?,
    val values: List<Int>
) : NullableIndicatorParameter<Int>(id, defaultValue, value)
