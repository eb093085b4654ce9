/*
 * Describes a one-period indicator. It derives a parameter string and a single key-to-label entry
 * from the period, and compares instances by base state plus period.
 */
package com.zalveria.android.model.entities.indicators

import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class ExponentialMovingAverage(private val period: Int) : AbstractIndicator("EMA") {
    override val ind = MoshiAdapters.formatParams(period, "type=ema&p=")

    private val paramName = "ema"
    private val paramKey = JsonAdapterHelper.formatKey(period, name, "/")

    override val parameters: Map<String, String> = mapOf(paramKey to paramName)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ExponentialMovingAverage

        if (period != other.period) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A base hash h with period 14 gives 31h + 14, which matches the single field that equals
        // checks.
        result = 31 * result + period
        return result
    }
}
