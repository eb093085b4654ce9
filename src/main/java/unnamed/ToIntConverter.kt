/*
 * Function object that converts any Number to an Int by calling toInt, so fractions are truncated.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ToIntConverter(arity: Int) : Lambda<Int>(arity), kotlin.Function1<Number, Int> {
   override fun invoke(it : Number) =  it.toInt()

   companion object {
      // One shared arity-1 instance, exposed as a static field for Java callers.
      @JvmField
      val INSTANCE = ToIntConverter(1)
   }
}
