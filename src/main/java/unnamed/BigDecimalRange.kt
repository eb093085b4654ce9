/*
 * A range over BigDecimal bounds whose equality is the parent's, limited to other BigDecimalRange
 * instances.
 */
package unnamed

import java.math.BigDecimal

class BigDecimalRange(min: BigDecimal, max: BigDecimal) : DecimalRange(min, max) {

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is BigDecimalRange) false
        else if (!super.equals(other)) false
        else true
    }

    override fun hashCode(): Int {
        // Adding 1 makes the hash differ from the parent's hash for the same bounds.
        return super.hashCode() + 1
    }
}
