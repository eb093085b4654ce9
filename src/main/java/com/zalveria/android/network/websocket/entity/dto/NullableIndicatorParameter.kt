package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcelable
import java.math.BigDecimal

/**
 * Base of the indicator parameters an advanced alert carries; [value] is null while the parameter
 * keeps its [defaultValue].
 */
abstract class NullableIndicatorParameter<T>(id: String, defaultValue: T, value: T?) : Parcelable {
    abstract val id: String
    abstract val name: String
    abstract val defaultValue: T
    abstract val value: T?

    /**
     * String and Boolean values become their first character uppercased, e.g. true gives "T";
     * floats print as plain decimals.
     */
    fun toShortString(): String {
        val value = value
        if (value is String || value is Boolean) return value.toString().first().uppercaseChar().toString()
        return when (value) {
            is Float -> BigDecimal(value.toString()).toPlainString()
            else -> value.toString()
        }
    }
}
