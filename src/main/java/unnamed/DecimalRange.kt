/*
 * Models a serializable BigDecimal interval with an optional count and label. Only min and max
 * decide equality and hashing.
 */
package unnamed

import java.io.Serializable
import java.math.BigDecimal

open class DecimalRange(
    val count: Int,
    val label: String?,
    val min: BigDecimal,
    val max: BigDecimal,
) : ClosedRange2, Serializable {

    constructor(
        min: BigDecimal,
        max: BigDecimal
    ) : this(0, null, min = min, max = max)

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        (other !is DecimalRange) -> false
        // BigDecimal equality compares scale too, so 1.0 and 1.00 make ranges unequal.
        min != other.min -> false
        max != other.max -> false
        else -> true
    }

    override fun hashCode(): Int = 31 * min.hashCode() + max.hashCode()
}
