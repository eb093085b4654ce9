/*
 * Describes a one-period indicator. It derives a parameter string and one key-to-label entry from
 * the period, and its equality covers base state and period.
 */
package com.zalveria.android.model.entities.indicators

import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class VolumeAdjustedMovingAverage(private val period: Int) : AbstractIndicator("VAMA") {
    override val ind = MoshiAdapters.formatParams(period, "type=vama&p=")

    private val paramName = "vama"
    private val paramKey = JsonAdapterHelper.formatKey(period, name, "/")

    override val parameters: Map<String, String> = mapOf(paramKey to paramName)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so an instance of another indicator type with the same
        // period is never equal to this one.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as VolumeAdjustedMovingAverage

        if (period != other.period) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + period
        return result
    }
}
