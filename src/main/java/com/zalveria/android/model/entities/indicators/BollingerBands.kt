/*
 * Describes an indicator set by a standard-deviation count and a period. It maps three keys, for
 * the middle average, top and bottom bands, to short labels.
 */
package com.zalveria.android.model.entities.indicators

import unnamed.JsonAdapterHelper
import unnamed.StringHelpers

class BollingerBands(private val countStdDev: Int, private val period: Int) : AbstractIndicator("BB") {
    /**
     * Period goes first with the p prefix and countStdDev second with the csd prefix, the reverse
     * of the constructor order.
     */
    override val ind = StringHelpers.concatInts(period, countStdDev, "type=bb&p=", "&csd=")

    private val smaName = "bbm"
    private val smaKey = JsonAdapterHelper.formatKey(period, name, ".")

    private val topName = "bbu"
    /**
     * With period 20 and countStdDev 2 this is name followed by ".20.2.Top Paint"; the bottom key
     * differs only in its last segment.
     */
    private val topKey = name + "." + period + "." + countStdDev + ".Top Paint"

    private val bottomName = "bbl"
    private val bottomKey = name + "." + period + "." + countStdDev + ".Bottom Paint"


    override val parameters: Map<String, String> = mapOf(
        smaKey to smaName,
        topKey to topName,
        bottomKey to bottomName
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as BollingerBands

        if (countStdDev != other.countStdDev) return false
        if (period != other.period) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + countStdDev
        result = 31 * result + period
        return result
    }
}
