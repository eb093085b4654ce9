/*
 * Static helpers returning the largest of several Ints and the larger of two Dp values.
 */
package unnamed

import androidx.compose.ui.unit.Dp

open class MaxUtils : ComparableUtil(0) {
    companion object {
        @JvmStatic
        fun maxOf(value: Int, vararg other: Int): Int {
            var result = value
            for (item in other) {
                result = Math.max(result, item)
            }
            return result
        }

        @JvmStatic
        fun larger(a: Dp, b: Dp): Comparable<*> {
            // Ties return `a`, the first argument.
            if (a.compareTo(b) >= 0) {
                return a
            }
            return b
        }
    }
}
