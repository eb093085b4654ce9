package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcelable

/**
 * Base of an indicator's parameters as the chart and the indicator descriptions hold them: each has
 * its [value] set; [NullableIndicatorParameter] is the form an advanced alert carries.
 */
sealed class IndicatorParameter<T>(id: String, defaultValue: T, value: T) : Parcelable {
    abstract val id: String
    abstract val name: String
    abstract val defaultValue: T
    abstract val value: T
}
