/*
 * Describes a one-period indicator. It derives a parameter string and one key-to-label entry from
 * the period, and its equality covers base state and period.
 */
package com.zalveria.android.model.entities.indicators

import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class SmoothedMovingAverage(private val period: Int) : AbstractIndicator("SMMA") {
    override val ind = MoshiAdapters.formatParams(period, "type=smma&p=")

    private val paramName = "smma"
    private val paramKey = JsonAdapterHelper.formatKey(period, name, "/")

    override val parameters: Map<String, String> = mapOf(paramKey to paramName)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SmoothedMovingAverage

        if (period != other.period) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // With base hash h and period 20 the result is 31h + 20, so equal instances always hash
        // alike.
        result = 31 * result + period
        return result
    }
}
