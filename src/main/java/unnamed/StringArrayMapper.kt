/*
 * Finds a string's position in right and returns the element of left at that position.
 */
package unnamed

import kotlin.jvm.functions.Function1

class StringArrayMapper(
    val left: Array<out String>,
    val right: Array<out String>,
    val index: Int,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        val value = p1 as String
        val result: String = when (index) {
            0 -> {
                // A value absent from right makes indexOf return -1, so left[-1] throws.
                val index = right.indexOf(value)
                left[index]
            }
            else -> {
                val index = right.indexOf(value)
                left[index]
            }
        }
        return result
    }
}
