/*
 * Describes a one-period indicator. It derives a parameter string and one key-to-label entry from
 * the period, and its equality covers base state and period.
 */
package com.zalveria.android.model.entities.indicators

import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class RelativeStrengthIndex(private val period: Int) : AbstractIndicator("RSI") {
    override val ind = MoshiAdapters.formatParams(period, "type=rsi&p=")

    private val paramName = "rsi"
    private val paramKey = JsonAdapterHelper.formatKey(period, name, "/")

    override val parameters: Map<String, String> = mapOf(paramKey to paramName)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Base class equality must also hold, so two instances with the same period but different
        // inherited state differ.
        if (!super.equals(other)) return false

        other as RelativeStrengthIndex

        if (period != other.period) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + period
        return result
    }
}
