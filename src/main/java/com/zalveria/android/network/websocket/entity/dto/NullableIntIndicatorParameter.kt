/*
 * Holds an integer indicator parameter whose value may be unset, along with a default and minimum
 * and maximum bounds; the parent constructor receives only id, default and value.
 */
package com.zalveria.android.network.websocket.entity.dto

import kotlinx.parcelize.Parcelize

@Parcelize
data class NullableIntIndicatorParameter(
    override val id: String,
    override val name: String,
    override val defaultValue: Int,
    override val value: Int?,
    val minValue: Int,
    val maxValue: Int
) : NullableIndicatorParameter<Int>(id, defaultValue, value)
