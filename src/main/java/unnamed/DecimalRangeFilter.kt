/*
 * Carries an optional lower and upper decimal bound as a serializable Filter, compared and hashed
 * by the bounds alone.
 */
package unnamed

import java.io.Serializable
import java.math.BigDecimal

/**
 * unit is only a constructor parameter and is never stored, so ranges that differ only in unit are
 * equal.
 */
open class DecimalRangeFilter(
        unit: String,
        val first: BigDecimal?,
        val second: BigDecimal?
) : Filter, Serializable {

    constructor(
            first: BigDecimal?,
            second: BigDecimal?
    ) : this("", first, second)


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DecimalRangeFilter) return false
        val that = other
        if (first != that.first) return false
        if (second != that.second) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = (first?.hashCode() ?: 0)
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

}
