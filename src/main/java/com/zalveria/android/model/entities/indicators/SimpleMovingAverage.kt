/*
 * Describes a one-period indicator. It derives a parameter string and one key-to-label entry from
 * the period, and its equality covers base state and period.
 */
package com.zalveria.android.model.entities.indicators

import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class SimpleMovingAverage(private val period: Int) : AbstractIndicator("SMA") {
    override val ind = MoshiAdapters.formatParams(period, "type=sma&p=")

    private val paramName = "sma"
    private val paramKey = JsonAdapterHelper.formatKey(period, name, "/")

    /**
     * This must follow paramKey and paramName, since properties initialize in declaration order;
     * moved above them, the map would hold nulls.
     */
    override val parameters: Map<String, String> = mapOf(paramKey to paramName)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SimpleMovingAverage

        if (period != other.period) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + period
        return result
    }
}
