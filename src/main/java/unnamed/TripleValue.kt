/*
 * Serializable holder of three nullable values, equal only when all three positions are equal and
 * printed as a parenthesised tuple.
 */
package unnamed

import java.io.Serializable

class TripleValue(val first: Any?, val second: Any?, val third: Any?) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripleValue) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        return true
    }

    override fun hashCode(): Int {
        // Nulls hash as 0 and each step multiplies by 31, so three nulls give 0 and (1, null,
        // null) gives 961.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "($first, $second, $third)"
}
