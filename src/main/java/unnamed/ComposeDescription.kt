/*
 * Value event built on AlertEvent with 5, holding operands and an optional pxPrecision. Two
 * instances are equal when both fields are equal, and the hash folds a null pxPrecision in as 0.
 */
package unnamed

class ComposeDescription(
    val operands: List<*>,
    val pxPrecision: Int?
) : AlertEvent(5) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeDescription) return false
        if (operands != other.operands) return false
        if (pxPrecision != other.pxPrecision) return false

        return true
    }

    override fun hashCode(): Int {
        var result = operands.hashCode()
        result = 31 * result + (pxPrecision?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ComposeDescription(operands=$operands, pxPrecision=$pxPrecision)"
    }


}
