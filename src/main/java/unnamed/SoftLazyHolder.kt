/*
 * Caches a factory result in a SoftReference and rebuilds it once the garbage collector clears it.
 */
package unnamed

import java.lang.ref.SoftReference

class SoftLazyHolder {
    @Volatile
    var reference: SoftReference<Any?>? = null

    @Synchronized
    fun getOrCreate(factory: () -> Any?): Any? {
        // A null value, whether cleared or produced by the factory, makes the factory run again.
        reference!!.get()?.let { return it }
        val value = factory()
        reference = SoftReference(value)
        return value
    }
}
