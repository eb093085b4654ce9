/*
 * Accepts text only when it parses as a decimal from min to max, both ends included; a null max
 * removes the upper bound.
 */
package unnamed

import java.math.BigDecimal

class DecimalRangeValidator(private val min: BigDecimal, private val max: BigDecimal?) : InputValidator {
    override fun validate(text: String?): Boolean {
        // Null or non-numeric text fails at once.
        val decimal = text?.toBigDecimalOrNull() ?: return false
        return if (max == null) {
            decimal >= min
        } else {
            decimal in min..max
        }
    }
}
