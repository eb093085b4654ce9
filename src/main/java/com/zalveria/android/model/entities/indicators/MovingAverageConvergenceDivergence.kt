/*
 * Describes an indicator set by a long, short and moving period. It builds one parameter string
 * and three keyed outputs: the main line, the signal and the difference, each labeled by one
 * letter. Equality and hashing use all three periods.
 */
package com.zalveria.android.model.entities.indicators

import unnamed.JsonAdapterHelper

/**
 * The constructor takes the long period first, but the strings below place the short period before
 * the long one.
 */
class MovingAverageConvergenceDivergence(private val longPeriod: Int, private val shortPeriod: Int, private val movingPeriod: Int) :
    AbstractIndicator("MACD") {
    /**
     * Short goes after sp and long after lp, then movingPeriod is appended to the builder that
     * buildParams returns.
     */
    override val ind = JsonAdapterHelper.buildParams("type=macd&sp=", shortPeriod, "&lp=", longPeriod, "&mp=").append(movingPeriod).toString()

    private val macdName = "m"
    /**
     * Each key starts from name and both periods joined by dots, and keyWithSuffix then receives
     * movingPeriod and ".". With short 12 and long 26 the three prefixes are name.12.26,
     * name.SIGNAL.12.26 and name.DIFF.12.26.
     */
    private val macdKey = JsonAdapterHelper.keyWithSuffix(
        StringBuilder().append(name).append(".").append(shortPeriod).append(".").append(longPeriod),
        movingPeriod, "."
    )

    private val signalName = "s"
    private val signalKey = JsonAdapterHelper.keyWithSuffix(
        StringBuilder().append(name).append(".SIGNAL.").append(shortPeriod).append(".").append(longPeriod),
        movingPeriod, "."
    )

    private val diffName = "h"
    private val diffKey = JsonAdapterHelper.keyWithSuffix(
        StringBuilder().append(name).append(".DIFF.").append(shortPeriod).append(".").append(longPeriod),
        movingPeriod, "."
    )

    override val parameters: Map<String, String> = mapOf(
        macdKey to macdName,
        signalKey to signalName,
        diffKey to diffName
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MovingAverageConvergenceDivergence

        // All three periods must match, so two instances with long and short swapped are different
        // indicators.
        if (longPeriod != other.longPeriod) return false
        if (shortPeriod != other.shortPeriod) return false
        if (movingPeriod != other.movingPeriod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + longPeriod
        result = 31 * result + shortPeriod
        result = 31 * result + movingPeriod
        return result
    }
}
