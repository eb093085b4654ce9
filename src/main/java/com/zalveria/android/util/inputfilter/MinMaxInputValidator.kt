/*
 * Accepts text only when it parses as a decimal within optional inclusive bounds and has no more
 * fraction digits than an optional precision. Each null limit is skipped, and null or unparsable
 * text is rejected.
 */
package com.zalveria.android.util.inputfilter

import java.math.BigDecimal

class MinMaxInputValidator(
    private val min: Int?,
    private val max: Int?,
    private val precision: Int?,
) {

    private val minDecimal = min?.let { BigDecimal.valueOf(it.toLong()) }
    private val maxDecimal = max?.let { BigDecimal.valueOf(it.toLong()) }

    fun isInputValid(text: String?): Boolean {
        val number = text?.toBigDecimalOrNull() ?: return false
        return when {
            // Scale counts the written fraction digits, so with precision 1 the text "2.50" fails
            // even though it equals 2.5.
            precision != null && number.scale() > precision -> false
            min == null && max != null -> number <= maxDecimal!!
            min != null && max == null -> number >= minDecimal!!
            min != null && max != null -> number >= minDecimal!! && number <= maxDecimal!!
            else -> true
        }
    }
}
