/*
 * Looks up Throwable's public suppression methods by reflection once, when the object is first
 * used. Each field stays null when no method matches, so callers must check before they invoke it.
 */
package unnamed

import java.lang.reflect.Method

object ThrowableReflection {
    @JvmField
    val addSuppressedMethod: Method?

    @JvmField
    val getSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        addSuppressedMethod = methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() === Throwable::class.java
        }
        getSuppressedMethod = methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }
}
