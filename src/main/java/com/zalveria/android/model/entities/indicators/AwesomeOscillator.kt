/*
 * Describes an indicator set by a short and a long period, giving a parameter string, a one-entry
 * key-to-label map, and value equality over both periods.
 */
package com.zalveria.android.model.entities.indicators

import unnamed.StringHelpers

class AwesomeOscillator(private val shortPeriod: Int, private val longPeriod: Int) : AbstractIndicator("AWO") {
    override val ind = StringHelpers.concatInts(shortPeriod, longPeriod, "type=awo&sp=", "&lp=")

    private val paramName = "awo"
    private val paramKey = name + "/" + shortPeriod + "/" + longPeriod

    /**
     * This must stay below paramKey because properties initialize top to bottom; placed earlier,
     * the map would be built with a null key.
     */
    override val parameters: Map<String, String> = mapOf(paramKey to paramName)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes stops a subclass instance from equaling this one, which
        // keeps equals symmetric.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AwesomeOscillator

        if (shortPeriod != other.shortPeriod) return false
        if (longPeriod != other.longPeriod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + shortPeriod
        result = 31 * result + longPeriod
        return result
    }
}
