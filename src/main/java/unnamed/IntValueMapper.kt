/*
 * Converts any Number to an Int via toInt; non-Number values fail the cast.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class IntValueMapper(arity: Int) : Lambda<Int>(arity), Function1<Any?, Int> {
    override fun invoke(value: Any?): Int = (value as Number).toInt()

    companion object {
        @JvmField
        val INSTANCE = IntValueMapper(1)
    }
}
