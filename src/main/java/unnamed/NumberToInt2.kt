/*
 * Shared one-argument function that casts its argument to Number and returns its Int value.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class NumberToInt2(arity: Int) : Lambda<Int>(arity), (Any?) -> Int {
    override fun invoke(p1: Any?): Int = (p1 as Number).toInt()

    companion object {
        @JvmField
        val instance: NumberToInt2 = NumberToInt2(1)
    }
}
