/*
 * Casts the argument to Number and returns toInt, so 3.9 gives 3; shared through one static
 * instance.
 */
package unnamed

class NumberToInt : (Any?) -> Int {
    override fun invoke(p1: Any?): Int {
        return (p1 as Number).toInt()
    }

    companion object {
        @JvmField
        val instance = NumberToInt()
    }
}
