/*
 * Describes an indicator set by a short and a long period. It builds a request parameter string
 * and a one-entry map from a name/short/long key to its label, and its equality and hashing add
 * both periods to the base class state.
 */
package com.zalveria.android.model.entities.indicators

import unnamed.StringHelpers

class AcceleratorDeceleratorOscillator(private val shortPeriod: Int, private val longPeriod: Int) : AbstractIndicator("ADO") {
    override val ind = StringHelpers.concatInts(shortPeriod, longPeriod, "type=ado&sp=", "&lp=")

    private val paramName = "ado"
    /**
     * With shortPeriod 5 and longPeriod 34 this becomes name followed by "/5/34".
     */
    private val paramKey = name + "/" + shortPeriod + "/" + longPeriod

    override val parameters: Map<String, String> = mapOf(paramKey to paramName)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AcceleratorDeceleratorOscillator

        if (shortPeriod != other.shortPeriod) return false
        if (longPeriod != other.longPeriod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A base hash h with periods 5 and 34 gives 961h + 189, built from the same fields that
        // equals compares.
        result = 31 * result + shortPeriod
        result = 31 * result + longPeriod
        return result
    }
}
