/*
 * Shared BigDecimal constants, all with scale 0. BigDecimal.equals compares scale, so
 * BigDecimal("5.0") does not equal FIVE; use compareTo to test values.
 */
package com.zalveria.android.util

import java.math.BigDecimal
import java.math.MathContext

object BigDecimalConst {
    val HUNDRED: BigDecimal = BigDecimal(100, MathContext.UNLIMITED)
    val THOUSAND: BigDecimal = BigDecimal(1000, MathContext.UNLIMITED)
    val TEN_THOUSAND: BigDecimal = BigDecimal(10000, MathContext.UNLIMITED)
    val HUNDRED_THOUSAND: BigDecimal = BigDecimal(100000, MathContext.UNLIMITED)
    val MILLION: BigDecimal = BigDecimal(1000000, MathContext.UNLIMITED)
    val BILLION: BigDecimal = BigDecimal(1000000000, MathContext.UNLIMITED)
    /**
     * The Long literal is needed because 10^12 is beyond the Int range.
     */
    val TRILLION: BigDecimal = BigDecimal(1000000000000L, MathContext.UNLIMITED)

    val FIVE: BigDecimal = BigDecimal("5")
    val TWENTY_FIVE: BigDecimal = BigDecimal("25")
    val FIFTY: BigDecimal = BigDecimal("50")
    val SEVENTY_FIVE: BigDecimal = BigDecimal("75")

    val MINUS_ONE: BigDecimal = BigDecimal("-1")
    val MINUS_FIVE: BigDecimal = BigDecimal("-5")
    val MINUS_ONE_HUNDRED: BigDecimal = BigDecimal("-100", MathContext.UNLIMITED)
}
